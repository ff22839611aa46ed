/*
 * Ships a prebuilt SQLite file in the assets and serves random words from it. openDatabase copies
 * the asset into the app's databases folder on first use, and getRandomWords queries the words
 * table through the SQLiteOpenHelper connection, so onCreate and onUpgrade have nothing to build.
 * The context is static and set by the constructor, so the helper must be constructed before any
 * path is resolved.
 */
package doug.nasc.placas;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WordDatabaseHelper extends SQLiteOpenHelper {

	static Context context;



	public WordDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context=context;

	}


	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

	}


	private static final String DB_NAME = "db1.db";

	private static final int DB_VERSION = 1;

	private static String getDatabaseFilePath() {

		return context.getApplicationInfo().dataDir +"/databases/"+DB_NAME;
	}

	public void copyDatabaseFromAssets() throws IOException {
		AssetManager assetManager = context.getAssets();
		InputStream inputStream = assetManager.open(DB_NAME);
		String pathToDataBase = getDatabaseFilePath();

		File f=new File(context.getApplicationInfo().dataDir  +"/databases/");
		if(!f.exists())
		{
			f.mkdir();
		}

		OutputStream outputStream = new FileOutputStream(pathToDataBase);

		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop, and each pass writes only the
		// bytes actually read.
		while ((length = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, length);
		}

		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	public String[] getRandomWords(int language)
	{
		String sql="SELECT * FROM words where lang='"+language+"' ORDER BY RANDOM();";

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		int count=cursor.getCount();
		if (count==0)
		{
			cursor.close();
			db.close();
			return null;
		}
		String[] list;
		// Sized by the row count before filtering, so skipped words leave null slots at the end: 5
		// rows with 2 too long give 3 words followed by 2 nulls.
		list = new String[count];
		int i=0;
		do
		{
			String row = cursor.getString(cursor.getColumnIndex("nome")).trim();
			cursor.getInt(cursor.getColumnIndex("_id"));
			// continue in a do-while jumps to the condition, so moveToNext still advances. Only
			// trimmed words of 3 to 12 characters are kept.
			if (row.length() > 12) continue;
			if (row.length() <= 2) continue;
			list[i] = row;
			i++;

		}
		while(cursor.moveToNext());


		cursor.close();
		db.close();
		if (count==0) return null;
		return list;
	}





	public SQLiteDatabase openDatabase() {
		File dbFile = context.getDatabasePath(DB_NAME);

		if (!dbFile.exists()) {
			try {
				copyDatabaseFromAssets();


			} catch (Exception mIOException) {
				// A failed copy leaves no partial file behind, so the next start copies again.
				dbFile.delete();
				throw new RuntimeException(mIOException);
			}
		}
		return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS|SQLiteDatabase.CREATE_IF_NECESSARY);

	}




}
