/*
 * Gates the app behind a one-time consent dialog whose answer is kept as a boolean in private
 * shared preferences. scheduleConsentCheck waits half a second on the handler, then either shows
 * the menu at once if consent was stored earlier or opens the dialog. The dialog shows
 * raw-resource text with clickable web links and cannot be dismissed without a button. Accepting
 * stores true and may show the menu, while declining stores false and calls the activity's
 * onDestroy.
 */
package doug.nasc.placas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.widget.TextView;

import doug.nasc.wordsearchbible.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class GdprConsent {
	MainActivity activity;
	/**
	 * Created with no Looper argument, so it posts to the thread that constructs this object. That
	 * thread must have a Looper, and the delayed check runs on it.
	 */
	Handler handler= new Handler();
	public GdprConsent(MainActivity ac) {
		activity=ac;
	}

	public boolean isTermsAccepted() {
		SharedPreferences sh = activity.getSharedPreferences("GDPR", Context.MODE_PRIVATE);
		// A missing key reads as false, so a fresh install counts as not accepted.
		return sh.getBoolean("OKTERMO", false) ;
	}

	public void setTermsAccepted(boolean b) {
		SharedPreferences sh = activity.getSharedPreferences("GDPR", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= sh.edit();
		editor.putBoolean("OKTERMO", b);
		editor.commit();
	}


	ArrayList<String> countryCodes=new ArrayList<String>(Arrays.asList(
			"AT","AUT","BE","BEL","BG","BGR","HR","HRV","CY","CYP","CZ","CZE",
			"DK","DNK","EE","EST","FI","FIN","FR","FRA","DE","DEU","GR","GRC",
			"HU","HUN","IS","ISL","IE","IRL","IT","ITA","LV","LVA","LI","LIE",
			"LT","LTU","LU","LUX","MT","MLT","NL","NLD","NO","NOR","PL","POL",
			"PT","PRT","RO","ROU","SK","SVK","SI","SVN","ES","ESP","SE","SWE",
			"GB","GBR"
	));

	public void showConsentDialog(String declineLabel,String acceptLabel,final boolean show_menu) {

		// Any failure reading the text or building the dialog is swallowed, leaving no dialog, no
		// menu and the stored answer unchanged.
		try {

			InputStream inputStream = activity.getResources().openRawResource(R.raw.consent);
			byte[] b = new byte[inputStream.available()];
			inputStream.read(b);
			inputStream.close();
			String strRes = new String(b);


			AlertDialog.Builder adf= new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
			adf.setTitle(activity.getString(R.string.app_name));
			adf.setCancelable(false);

			TextView t=new TextView(activity);
			t.setPadding(5,0,4,0);
			t.setGravity(Gravity.CENTER);
			t.setText(strRes);
			SpannableString s = new SpannableString(strRes);
			Linkify.addLinks(s, Linkify.WEB_URLS);
			t.setText(s);
			// Without this movement method the linkified spans still render, but taps on them do
			// nothing.
			t.setMovementMethod(LinkMovementMethod.getInstance());

			adf.setView(t);
			adf.setNegativeButton(declineLabel, new DialogInterface.OnClickListener() {


				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					setTermsAccepted(false);
					activity.onDestroy();
				}
			});
			adf.setPositiveButton(acceptLabel, new DialogInterface.OnClickListener() {


				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					setTermsAccepted(true);
					if (show_menu) 	activity.showMenu();
				}
			});
			adf.show();
		}
		catch (Exception ex)
		{

		}
	}


	public void scheduleConsentCheck() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isTermsAccepted()) {
					showConsentDialog("NO, Leave.", "YES, Continue.", true);
				}
				else activity.showMenu();
			}
		}, 500);
	}


}
