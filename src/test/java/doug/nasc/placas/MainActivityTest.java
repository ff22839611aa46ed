/*
 * Drives MainActivity through Robolectric across consent, the language dialog, playing,
 * restarting, the back key, sharing, revoking consent and exit, and also checks the grid placement
 * rules and the word bank helper. The static helpers build on each other: start launches and
 * idles, menu accepts the consent, and game picks a language and calls play, which waits for the
 * 144-cell grid. The main looper only runs when told to, so any action that posts work is followed
 * by idle, idleFor or until before its result is asserted. Grid tests read the letters with
 * letters and the targets with labels, then locate each word with find before touching cells.
 * Shared preferences and the app's copy of db1.db carry state between launches within one test.
 */
package doug.nasc.placas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import doug.nasc.wordsearchbible.R;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fixed 480 by 900 dp screen gives every view a laid-out position and size, which touch needs
 * to aim at a cell's centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h900dp")
public class MainActivityTest {

	/** Launches the app and lets the consent check run. */
	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// idleFor advances the main looper's clock by 500 ms and runs everything posted up to
		// then, delayed posts included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return activity;
	}

	/** Launches the app and accepts the consent: the menu shows, with the language dialog over it. */
	static MainActivity menu() {
		MainActivity activity = start();
		// Here the consent dialog is the latest alert, and its positive button records the
		// consent.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		return activity;
	}

	/** Chooses a language in the first menu and starts a game. */
	static MainActivity game(int radioId) throws InterruptedException {
		MainActivity activity = menu();
		// The newest dialog of any kind is the language dialog shown after the consent; a radio
		// click both stores the language and closes it, as chooseLanguage checks.
		ShadowDialog.getLatestDialog().findViewById(radioId).performClick();
		play(activity);
		return activity;
	}

	/** Presses the menu's start button and waits for the grid. */
	static void play(MainActivity activity) throws InterruptedException {
		activity.findViewById(R.id.btStart).performClick();
		// The condition needs the grid view, no progress dialog and all 144 cells of the 12 by 12
		// grid, so a half-built grid never passes.
		until(() -> activity.findViewById(R.id.grid) != null && activity.progressDialog == null && activity.cellViews.size() == 144);
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// A dialog button hands its click to the listener through a message on the main looper, so
		// without idle() the listener would not yet have run when the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void back(MainActivity activity) {
		// Activity starts tracking back on the down event and acts on the up, so an up sent alone
		// would be ignored.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Runs the main looper, with real time for AsyncTask's background threads, until done. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// At most 100 rounds of 30 ms real sleep, for the background threads, plus 100 ms of
		// looper time: about 3 s real and 10 s simulated; a condition already true skips the loop,
		// and the final assert fails the test instead of letting it hang.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(done.getAsBoolean());
	}

	/** Touches the middle of the cell at a grid position. */
	static void touch(GridView grid, int action, int position) {
		View cell = grid.getChildAt(position);
		// getLeft and getTop are relative to the grid, which matches the coordinates the grid's
		// own dispatchTouchEvent expects.
		MotionEvent event = MotionEvent.obtain(0, 0, action, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
		grid.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Whether the timer ticks. Robolectric keeps the window hidden, so the timer is told it shows. */
	static boolean running(Chronometer chronometer) {
		chronometer.dispatchWindowVisibilityChanged(View.VISIBLE);
		String time = chronometer.getText().toString();
		// 2100 ms spans at least two one-second ticks, so a running timer's text must differ from
		// the text read before, while a stopped one's stays the same.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		return !time.equals(chronometer.getText().toString());
	}

	/** The grid's letters, row by row. */
	static String letters(MainActivity activity) {
		StringBuilder grid = new StringBuilder();
		for (int i = 0; i < 144; i++) {
			// Index i is row i / 12, column i % 12, the same layout that find walks.
			grid.append(activity.cellViews.get(i).getText());
		}
		return grid.toString();
	}

	/** The word list's labels: the left column, then the right. */
	static List<TextView> labels(MainActivity activity) {
		List<TextView> labels = new ArrayList<>();
		for (int column : new int[] {R.id.txt_view2, R.id.txt_view3}) {
			LinearLayout list = activity.findViewById(column);
			for (int i = 0; i < list.getChildCount(); i++) {
				labels.add((TextView) list.getChildAt(i));
			}
		}
		return labels;
	}

	/** The grid positions of the word's first and last letter, or null where it can't be read. */
	static int[] find(String grid, String word) {
		// Row and column deltas for the eight directions, clockwise from straight up, in the same
		// order as nextCell's directions in gridRules.
		int[][] steps = {{-1, 0}, {-1, 1}, {0, 1}, {1, 1}, {1, 0}, {1, -1}, {0, -1}, {-1, -1}};
		// Starts are scanned in grid order, so a word that can be read twice gives its earliest
		// start.
		for (int start = 0; start < 144; start++) {
			for (int[] step : steps) {
				int row = start / 12, col = start % 12, i = 0;
				// The walk stops at the grid's edge instead of wrapping to the next row, so a word
				// that only fits across a row break is not found.
				for (; i < word.length() && row >= 0 && row < 12 && col >= 0 && col < 12
						&& grid.charAt(row * 12 + col) == word.charAt(i); i++) {
					row += step[0];
					col += step[1];
				}
				if (i == word.length()) {
					// The loop leaves row and col one step past the last letter, so one step is
					// taken back: ABC going right from position 0 ends at row 0, column 3, giving
					// 0 * 12 + 3 - 1 = 2.
					return new int[] {start, (row - step[0]) * 12 + col - step[1]};
				}
			}
		}
		return null;
	}

	/** The words of one language in the app's copy of db1.db. */
	static List<String> bank(MainActivity activity, int language) {
		List<String> words = new ArrayList<>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("db1.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// In these tests bank 2 is the one radioEng's games draw from, and bank 3 the one for
		// radioEsp.
		Cursor cursor = db.rawQuery("SELECT nome FROM words WHERE lang = ?", new String[] {"" + language});
		while (cursor.moveToNext()) {
			words.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return words;
	}

	static boolean accepted(MainActivity activity) {
		return activity.getSharedPreferences("GDPR", Context.MODE_PRIVATE).getBoolean("OKTERMO", false);
	}

	@Test
	public void consentOnStart() throws Exception {
		MainActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Not cancelable, so back can't dismiss it without an answer.
		assertFalse(shadowOf(dialog).isCancelable());
		InputStream raw = activity.getResources().openRawResource(R.raw.consent);
		// \A matches only at the start of the input, so next() returns the whole raw resource as
		// one token.
		String text = new Scanner(raw).useDelimiter("\\A").next();
		assertEquals(text, ((TextView) shadowOf(dialog).getView()).getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(accepted(activity));
		assertNotNull(activity.findViewById(R.id.btStart));

		// A second launch sees the stored flag and shows no dialog, so the latest alert is still
		// the first one.
		MainActivity later = start();
		assertNotNull(later.findViewById(R.id.btStart));
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void chooseLanguage() throws Exception {
		MainActivity activity = menu();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.findViewById(R.id.radioPt).performClick();
		assertFalse(dialog.isShowing());
		activity.findViewById(R.id.btLang).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Reopening the dialog from btLang shows the stored choice checked.
		assertTrue(((RadioButton) dialog.findViewById(R.id.radioPt)).isChecked());
		dialog.findViewById(R.id.radioEsp).performClick();
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("lang", -1));
		play(activity);
		assertTrue(bank(activity, 3).containsAll(activity.wordList));
	}

	@Test
	public void startGame() throws Exception {
		MainActivity activity = game(R.id.radioEng);
		// Two columns of three labels, so six words per game.
		assertEquals(3, ((LinearLayout) activity.findViewById(R.id.txt_view2)).getChildCount());
		assertEquals(3, ((LinearLayout) activity.findViewById(R.id.txt_view3)).getChildCount());
		String grid = letters(activity);
		List<String> english = bank(activity, 2);
		for (TextView label : labels(activity)) {
			String word = label.getText().toString();
			assertTrue(word, english.contains(word));
			// Each listed word must be readable in the grid along one of the eight directions.
			assertNotNull(word, find(grid, word));
		}
		assertTrue(running(activity.findViewById(R.id.crono)));
		assertSame(activity.findViewById(R.id.adMob), activity.adView.getParent());
	}

	@Test
	public void findWords() throws Exception {
		MainActivity activity = game(R.id.radioEng);
		GridView grid = activity.findViewById(R.id.grid);
		TextView preview = activity.findViewById(R.id.txt_preview);
		// From row 0, column 0 to row 1, column 2: no straight line.
		touch(grid, MotionEvent.ACTION_DOWN, 0);
		touch(grid, MotionEvent.ACTION_MOVE, 14);
		// With no straight line the preview stays empty, and the ACTION_UP below ends that drag
		// before the real ones begin.
		assertEquals("", preview.getText().toString());
		touch(grid, MotionEvent.ACTION_UP, 14);

		// Words are found in label order here, so the i-th find is expected to use colours[i].
		int[] colours = {Color.RED, Color.BLUE, 0xFFCC6600, 0xFF006600, 0xFF993366, Color.MAGENTA};
		List<TextView> labels = labels(activity);
		String letters = letters(activity);
		for (int i = 0; i < 6; i++) {
			String word = labels.get(i).getText().toString();
			int[] ends = find(letters, word);
			TextView last = activity.cellViews.get(ends[1]);
			touch(grid, MotionEvent.ACTION_DOWN, ends[0]);
			touch(grid, MotionEvent.ACTION_MOVE, ends[1]);
			// Moving onto the last letter already completes the word: the preview, the highlight,
			// the colour and the label's strike-through all show before the finger lifts.
			assertEquals(word, preview.getText().toString());
			assertEquals(Color.YELLOW, ((ColorDrawable) last.getBackground()).getColor());
			assertEquals(colours[i], last.getCurrentTextColor());
			assertTrue(word, (labels.get(i).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
			touch(grid, MotionEvent.ACTION_UP, ends[1]);
			// Lifting turns the last cell's background from yellow back to white.
			assertEquals(Color.WHITE, ((ColorDrawable) last.getBackground()).getColor());
		}
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("CONGRATULATIONS", shadowOf(done).getTitle().toString());
		assertTrue(shadowOf(done).getMessage().toString().startsWith("FINISH IN: "));
		assertFalse(running(activity.findViewById(R.id.crono)));
	}

	@Test
	public void restartGrid() throws Exception {
		MainActivity activity = game(R.id.radioEng);
		String grid = letters(activity);
		// words holds more than one game's worth, and the restart is expected to use entries 6 to
		// 11.
		List<String> next = Arrays.asList(activity.words).subList(6, 12);
		activity.findViewById(R.id.btRefresh).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("CONFIRM RESTART GAME?", shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(grid, letters(activity));

		activity.findViewById(R.id.btRefresh).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// The restart rebuilds the grid, so it is awaited the same way as a new game.
		until(() -> activity.progressDialog == null && activity.cellViews.size() == 144);
		assertEquals(next, activity.wordList);
		assertNotEquals(grid, letters(activity));
	}

	@Test
	public void backKey() throws Exception {
		MainActivity activity = game(R.id.radioEng);
		back(activity);
		// The first back from a game sets screenState to 3 and leaves the activity open.
		assertEquals(3, activity.screenState);
		back(activity);
		// The interstitial shows once, and its closing brings the menu.
		until(() -> activity.findViewById(R.id.btStart) != null);
		// With canShowAd now false, one back from the next game reaches the menu, and back at the
		// menu finishes the activity.
		assertFalse(activity.canShowAd);
		assertFalse(activity.isFinishing());

		play(activity);
		back(activity);
		until(() -> activity.findViewById(R.id.btStart) != null);
		back(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void share() {
		MainActivity activity = menu();
		activity.findViewById(R.id.btShare).performClick();
		// Robolectric records the started chooser instead of launching it.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertFalse(send.getStringExtra(Intent.EXTRA_SUBJECT).isEmpty());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));
	}

	@Test
	public void revokeConsent() {
		MainActivity activity = menu();
		activity.findViewById(R.id.revokeButton).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(accepted(activity));
		assertNotNull(activity.findViewById(R.id.btStart));
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.revokeButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is the REVOKE choice: it clears the flag and closes the app.
		assertEquals("REVOKE", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(accepted(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exit() {
		MainActivity activity = menu();
		activity.findViewById(R.id.btFechar).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gridRules() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[][] moves = {{4, 5}, {4, 6}, {5, 6}, {6, 6}, {6, 5}, {6, 4}, {5, 4}, {4, 4}};
		for (int direction = 0; direction < 8; direction++) {
			// From row 5, column 5 each direction gives the next cell as {row, column}: 0 is up to
			// {4, 5}, 2 is right to {5, 6} and 4 is down to {6, 5}, clockwise like find's steps.
			assertArrayEquals(moves[direction], activity.nextCell(direction, 5, 5));
		}
		// The word's last letter would fall on row 0, column 3, which is used.
		Map<String, String> used = new HashMap<>();
		used.put("0,3", "X");
		// Direction 2 is right, so ABCD from row 0, column 0 needs cells 0,0 through 0,3, and the
		// used map keys cells as row,col strings.
		assertFalse(activity.placeWord(2, 0, 0, "ABCD".toCharArray(), used));
	}

	@Test
	public void wordBank() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A copy that can't be written (the data folder is missing, so its databases folder can't
		// be made) fails, and leaves no empty database for the next start.
		ApplicationInfo info = new ApplicationInfo(activity.getApplicationInfo());
		// dataDir points at a folder that does not exist, and the helper's database path is placed
		// under it.
		info.dataDir = new File(activity.getFilesDir(), "missing").getPath();
		WordDatabaseHelper unwritable = new WordDatabaseHelper(new ContextWrapper(activity) {
			@Override
			public ApplicationInfo getApplicationInfo() {
				return info;
			}
		});
		assertThrows(RuntimeException.class, unwritable::openDatabase);
		assertFalse(activity.getDatabasePath("db1.db").exists());
		// The words kept are those of 3 to 12 letters of the language asked for.
		WordDatabaseHelper helper = new WordDatabaseHelper(activity);
		// Opening once creates the app's copy, so the rows added below go into it.
		helper.openDatabase().close();
		SQLiteDatabase db = helper.getWritableDatabase();
		// Lengths 2, 3 and 13 in language 2 test both ends of the 3 to 12 limit, and the 12-letter
		// word in language 1 tests the language filter.
		db.execSQL("INSERT INTO words (nome, lang) VALUES (?, 2), (?, 2), (?, 2), (?, 1)",
				new Object[] {"AB", "ABC", "ABCDEFGHIJKLM", "ABCDEFGHIJKL"});
		db.close();
		List<String> expected = bank(activity, 2);
		expected.removeAll(Arrays.asList("AB", "ABCDEFGHIJKLM"));
		List<String> words = new ArrayList<>(Arrays.asList(helper.getRandomWords(2)));
		// getRandomWords may leave null slots in its array, so they are dropped and both lists
		// sorted: every kept word of language 2 is expected, in any order.
		words.removeAll(Collections.singleton(null));
		Collections.sort(expected);
		Collections.sort(words);
		assertEquals(expected, words);
		// Language 9 is expected to give null rather than an array.
		assertNull(helper.getRandomWords(9));
	}
}
