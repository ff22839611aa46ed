/*
 * Runs a 12 by 12 word-search game in one Android activity that moves between a menu, a loading
 * screen and the game board. showMenu builds the menu and ads, and MenuTask and LoadGameTask sleep
 * on a background thread and then swap layouts on the UI thread. generateGrid fills the board with
 * six words taken in order from words, placed through placeWord and nextCell, and pads the rest
 * with random filler letters. Touches on the grid go to selectRange, which rebuilds the straight
 * line from the first touched cell and passes each of its cells to selectCell to match words.
 * screenState, wordIndex, foundCount and the cell maps are shared state that these methods read
 * and reset.
 */
package doug.nasc.placas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import doug.nasc.wordsearchbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * Created by the LoadGameTask constructor and then used to fetch word batches for the current
	 * language.
	 */
	WordDatabaseHelper wordBank;
	
	/**
	 * The first three listed words go in the left column and the rest in the right, as placeWord
	 * decides.
	 */
	LinearLayout wordsLeftColumn, wordsRightColumn;
	boolean gameFinished;
	
	TextView previewText;
	LinearLayout adContainer;
	Chronometer chronometer;
	Map<Button, Cell> buttonCellMap;
	/**
	 * Maps a grid position (row*12+col) to its row and column; generateGrid refills it for every
	 * board.
	 */
	Map<Integer, Cell> cellPositions;
	
	/**
	 * Maps a grid position to the TextView the adapter last built for it; clearSelection and
	 * selectRange index into it.
	 */
	Map<Integer, TextView> cellViews;
	/**
	 * Cells of the current drag in the order reached; their letters make up the text of
	 * previewText.
	 */
	ArrayList<TextView> selectedViews;
	/**
	 * Grid position where the current touch went down, or -1 when it landed outside every cell.
	 */
	int touchedCell;
	
	Map<String, Button> wordButtons;
	/**
	 * Current batch from wordBank; wordIndex marks the first of the next six unused words.
	 */
	String[] words;
	
	/**
	 * Words of the current board not found yet; selectCell removes each one as it is found.
	 */
	ArrayList<String> wordList;
	ProgressDialog progressDialog;
	AdView adView;
	InterstitialAd interstitialAd = null;
	/**
	 * Lets MenuTask show the interstitial at most once per activity instance.
	 */
	boolean canShowAd = true;

	GdprConsent consentForm;
	public int language =1;
	/**
	 * 1 is the menu, 2 the game and 3 the loading screen; onBackPressed and MenuTask branch on it.
	 */
	public  int screenState=1;
	/**
	 * wordIndex is the start of the next six-word batch; foundCount counts the words found on this
	 * board, from 0 to 6.
	 */
	int wordIndex=0, foundCount=0;
	
    Handler handler = new Handler();//para dar um delay na tela de Loading
	
	/**
	 * Scales by the display density and truncates, so at density 2.0 a request for 35 dp returns
	 * 70 px.
	 */
	public static int dpToPx(Activity act, int dp){
	    Resources r = act.getResources();
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
	
	/**
	 * The dialog is kept in progressDialog so that dismissLoading, which generateGrid calls at its
	 * end, can close it. It cannot be cancelled, so the user waits for the grid.
	 */
	public void showLoading(String title, String message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Walks the word's cells from (row, col) with nextCell and fails on the first cell already in
	 * wordCells, whose keys are "row,col". A taken cell fails even when its letter would match, so
	 * words never share cells. Bounds are not checked here; the caller's start ranges keep the
	 * word inside the grid. The caller writes the letters into wordCells only after this returns
	 * true, so the check only sees words placed earlier.
	 */
	public boolean placeWord(int direction, int row, int col, char[] word, Map<String, String> wordCells) {
		for (int i = 0 ;i < word.length; i++) {
			
			if (wordCells.containsKey(""+row+","+col)) {
				return false;
			}
			int newCell[] = nextCell(direction, row, col);
			row = newCell[0];
			col = newCell[1];
			
		}
		
		// On success the word is listed for the player and added to wordList, which selectCell
		// matches against.
		TextView placeholder = new TextView(this);
		placeholder.setText(new String(word));
		placeholder.setPadding(0, 0, 10, 0);
		
		if (wordsLeftColumn.getChildCount() < 3) {
			wordsLeftColumn.addView(placeholder);
		} else {
			wordsRightColumn.addView(placeholder);
		}
		wordList.add(new String(word));
		
		return true;
	}
	
	/**
	 * Setting the field to null makes a second call do nothing.
	 */
	public void dismissLoading() {
		if (progressDialog!=null) {
			progressDialog.dismiss();
			progressDialog= null;
		}
	}
	/**
	 * Returns -1 when no language has been stored yet; showMenu treats that as a first run and
	 * opens the language dialog.
	 */
	public int getSavedLanguage() {
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    return prefs.getInt("lang", -1);
	}
	/**
	 * Paints all 144 cells white but leaves text colours alone, so found words stay coloured after
	 * the yellow highlight is gone. Relies on cellViews holding entries for positions 0 to 143.
	 */
	public void clearSelection() {
		selectedViews.clear();
		previewText.setText("");
		previewText.setTypeface(null, Typeface.NORMAL);
		for(int i=0;i<144;i++){
			cellViews.get(i).setBackgroundColor(Color.WHITE);
		}
	}
	/**
	 * Appends the cell's letter, taking each cell once per drag, and marks a word as found as soon
	 * as the preview equals a word still in wordList. selectRange replays the whole line on every
	 * move, so a drag over C, A, T builds "C", "CA", "CAT" and matches at "CAT". Removing the word
	 * from wordList keeps it from matching again.
	 */
	public void selectCell(TextView cell) {
		if (!selectedViews.contains(cell)) {
			selectedViews.add(cell);	
		    this.previewText.setText(previewText.getText() + "" + cell.getText());
		    final String word = this.previewText.getText().toString();
		    if (wordList.contains(word)) {
		    	wordList.remove(word);
		    	this.foundCount++;
		    	// The colour depends on foundCount, not on the word, so the nth word found gets
		    	// the nth colour.
		    	for (int i = 0, size=selectedViews.size(); i< size; i++) {
		    		TextView tcell = selectedViews.get(i);
		    		
		    		if(foundCount==1) {
		    			tcell.setTextColor(Color.RED);// cores das letras
		    			tcell.setTypeface(null, Typeface.BOLD);
		    		}
		    		if(foundCount==2) {
		    			tcell.setTextColor(Color.BLUE);// cores das letras
		    			tcell.setTypeface(null, Typeface.BOLD);
		    		}
		    		if(foundCount==3) {
		    			tcell.setTextColor(Color.parseColor("#cc6600"));// cores das letras
		    			tcell.setTypeface(null, Typeface.BOLD);
		    		}
		    		if(foundCount==4) {
		    			tcell.setTextColor(Color.parseColor("#006600"));// cores das letras
		    			tcell.setTypeface(null, Typeface.BOLD);
		    		}
		    		if(foundCount==5) {
		    			tcell.setTextColor(Color.parseColor("#993366"));// cores das letras
		    			tcell.setTypeface(null, Typeface.BOLD);
		    		}
		    		if(foundCount==6) {
		    			tcell.setTextColor(Color.MAGENTA);// cores das letras
		    			tcell.setTypeface(null, Typeface.BOLD);
		    		}
		    	}
		    	// Word labels are compared after trimming, and the matching label in either column
		    	// gets the strike-through flag added to its existing paint flags.
		    	for (int i=0, n = wordsLeftColumn.getChildCount(); i < n; i++) {
		    		TextView child = (TextView)wordsLeftColumn.getChildAt(i);
		    		if (word.equals(child.getText().toString().trim())) {
		    			child.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | child.getPaintFlags());
		    		}
		    	}
		    	for (int i=0, n = wordsRightColumn.getChildCount(); i < n; i++) {
		    		TextView child = (TextView)wordsRightColumn.getChildAt(i);
		    		if (word.equals(child.getText().toString().trim())) {
		    			child.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | child.getPaintFlags());
		    		}
		    	}
		    	// The sixth match ends the game: the chronometer stops and its text at that moment
		    	// is shown as the finishing time.
		    	if (foundCount == 6 ) {
		    		chronometer.stop();
		    		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	            	alertDialog.setTitle("CONGRATULATIONS");
	            	alertDialog.setMessage("FINISH IN: " + chronometer.getText().toString());
	            	alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
	            			new DialogInterface.OnClickListener() {
			            		public void onClick(DialogInterface dialog, int which) {
			            			dialog.dismiss();
			            		}
			            	}
			            );
	            	alertDialog.show();
		    	}
		    	
		    	
		    	
		    }
		}
	}
	/**
	 * Directions are 0 up, 1 up-right, 2 right, 3 down-right, 4 down, 5 down-left, 6 left and 7
	 * up-left, where a smaller row means up. Any other value returns the same cell.
	 */
	public int[] nextCell(int direction, int row, int col) {
		int newCell[] = {row, col};
		switch(direction) {
			case 0:	newCell[0] = row - 1; break;
			case 1: newCell[0] = row - 1; newCell[1] = col + 1; break;
			case 2: newCell[1] = col + 1; break;
			case 3: newCell[0] = row + 1; newCell[1] = col + 1; break;
			case 4: newCell[0] = row + 1; break;
			// Case 5 has no break and falls into case 6, so it also subtracts one from the column
			// and moves down-left: (3,5) becomes (4,4).
			case 5: newCell[0] = row + 1;
			case 6: newCell[1] = col - 1; break;
			case 7: newCell[1] = col - 1; newCell[0] = row - 1; break;				
			default: break;
		}
		
		return newCell;
	}
	
	/**
	 * rows and cols size the letter array and the position map, but the column count, the 144-cell
	 * loop in clearSelection and the ±12 steps in selectRange assume 12, which is what every
	 * caller passes.
	 */
	public void generateGrid(int rows, int cols) {
		
		this.foundCount = 0;
		if (buttonCellMap == null) {
			buttonCellMap = new HashMap<Button, Cell>();
		} else {
			buttonCellMap.clear();
		}
		
		if (wordButtons == null) {
			wordButtons = new HashMap<String, Button>();
		} else {
			wordButtons.clear();
		}
		
		if (cellPositions == null) {
			cellPositions = new HashMap<Integer, Cell>();
			cellViews = new HashMap<Integer, TextView>();
			selectedViews = new ArrayList<TextView>();
		} else {
			cellPositions.clear();
			cellViews.clear();
			selectedViews.clear();
		}
		
		// Each vowel appears four times among the 41 entries, so a filler letter is a vowel with
		// probability 20/41.
		final char characters[] = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O',
		    'P','Q','R','S','T','U','V','W','X','Y','Z',
		    'A','E','I','O','U',
		    'A','E','I','O','U',
		    'A','E','I','O','U'
		};


		final LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1.0f;
		


		
		this.previewText = findViewById(R.id.txt_preview);
		
		previewText.setText(" ");
		
		this.wordsLeftColumn = findViewById(R.id.txt_view2);
		wordsLeftColumn.removeAllViews();
		
		this.wordsRightColumn = findViewById(R.id.txt_view3);
		wordsRightColumn.removeAllViews();

		Random rand = new Random();
		//create word conteiner to hold the final words
		Map<String, String> map_words = new HashMap<String, String>();

		
		// Takes words[wordIndex] to words[wordIndex+5]. When endIndex reaches or passes the array
		// length, a new batch is fetched and reading starts at 0; with 20 words and wordIndex 18,
		// endIndex is 24 and a new batch is fetched. The new batch needs at least six words.
		int endIndex = this.wordIndex+6;
		if(endIndex >= this.words.length) {
			this.wordIndex = 0;
			this.words = this.wordBank.getRandomWords(language);
			endIndex = this.wordIndex+6;
		}
		
		
		if (wordList == null) {
			wordList = new ArrayList<String>();
		} else {
			wordList.clear();
		}
		
		// loop through array of words and algorithmically set their position on the find Words grid
		for (int i=this.wordIndex; i < endIndex ; i++) {
			
			// Words are placed as typed, so matching in selectCell is case-sensitive against the
			// uppercase filler letters.
			char wordLetters[] = words[i].toCharArray();
			
			// max is the slack in a 12-cell line; start ranges are chosen so the last letter stays
			// within 0 to 11. Going up with 5 letters, max is 7 and rowStart is 4 to 11. A
			// 12-letter word gets max 0 and a single start; a longer one makes the nextInt bound
			// zero or less, which throws IllegalArgumentException.
			int max = 12-wordLetters.length;
			
			//direction is random
			int wordDirection = rand.nextInt(8);
			
			int rowStart =0;
			int colStart =0;
			
			//set starting coordinates based on direction
			if(wordDirection == 0){	
				// up
				rowStart = wordLetters.length - 1 + rand.nextInt(max+1);
				// Any column works for a vertical word; only the row is limited.
				colStart = rand.nextInt(12);

				// On success the letters are recorded along the same path placeWord checked. On a
				// collision, i-- retries the same word with a fresh random direction and start.
				if (placeWord(wordDirection, rowStart, colStart, wordLetters, map_words)) {
					for (int j=0; j < wordLetters.length; j++) {
						map_words.put(""+rowStart+","+colStart, ""+wordLetters[j]);
						int newCell[] = nextCell(wordDirection, rowStart, colStart);
						rowStart = newCell[0];
						colStart = newCell[1];
					}
				} else {
					i--;
				}
			} else if(wordDirection == 1){
				// up diagonal right
				rowStart = (wordLetters.length - 1 + rand.nextInt(max+1)) ;
				// Up-right needs room upward for the row and room to the right for the column.
				colStart = rand.nextInt(max+1);
				
				if (placeWord(wordDirection, rowStart, colStart, wordLetters, map_words)) {
					for (int j=0; j < wordLetters.length; j++) {
						map_words.put(""+rowStart+","+colStart, ""+wordLetters[j]);
						int newCell[] = nextCell(wordDirection, rowStart, colStart);
						rowStart = newCell[0];
						colStart = newCell[1];
					}
				} else {
					i--;
				}
			} else if(wordDirection == 2){
				// right
				rowStart = rand.nextInt(12);
				colStart = rand.nextInt(max+1);
				
				if (placeWord(wordDirection, rowStart, colStart, wordLetters, map_words)) {
					for (int j=0; j < wordLetters.length; j++) {
						map_words.put(""+rowStart+","+colStart, ""+wordLetters[j]);
						int newCell[] = nextCell(wordDirection, rowStart, colStart);
						rowStart = newCell[0];
						colStart = newCell[1];
					}
				} else {
					i--;
				}
			} else if(wordDirection == 3){
				// down diagonal right
				rowStart = rand.nextInt(max+1);
				colStart = rand.nextInt(max+1);

				if (placeWord(wordDirection, rowStart, colStart, wordLetters, map_words)) {
					for (int j=0; j<wordLetters.length; j++) {
						map_words.put(""+rowStart+","+colStart, ""+wordLetters[j]);
						int newCell[] = nextCell(wordDirection, rowStart, colStart);
						rowStart = newCell[0];
						colStart = newCell[1];
					}
				} else {
					i--;
				}
				
			} else if(wordDirection == 4){
				// down
				rowStart = rand.nextInt(max+1);
				colStart = rand.nextInt(12);
				
				if (placeWord(wordDirection, rowStart, colStart, wordLetters, map_words)) {
					for (int j=0; j<wordLetters.length; j++) {
						map_words.put(""+rowStart+","+colStart, ""+wordLetters[j]);
						int newCell[] = nextCell(wordDirection, rowStart, colStart);
						rowStart = newCell[0];
						colStart = newCell[1];
					}
				} else {
					i--;
				}
				
			} else if(wordDirection ==5){
				// down diagonal left
				rowStart = rand.nextInt(max+1);
				// Down-left needs room to the left, so the column starts at least length-1 from
				// the left edge.
				colStart = (wordLetters.length-1)+rand.nextInt(max+1);
				
				if (placeWord(wordDirection, rowStart, colStart, wordLetters, map_words)) {
					for (int j=0; j<wordLetters.length; j++) {
						map_words.put(""+rowStart+","+colStart, ""+wordLetters[j]);
						int newCell[] = nextCell(wordDirection, rowStart, colStart);
						rowStart = newCell[0];
						colStart = newCell[1];
					}
				} else {
					i--;
				}
			} else if(wordDirection ==6){
				// left
				
				rowStart = rand.nextInt(12);
				colStart = (wordLetters.length-1)+rand.nextInt(max+1);
				
				if (placeWord(wordDirection, rowStart, colStart, wordLetters, map_words)) {
					for (int j=0; j<wordLetters.length; j++) {
						map_words.put(""+rowStart+","+colStart, ""+wordLetters[j]);
						int newCell[] = nextCell(wordDirection, rowStart, colStart);
						rowStart = newCell[0];
						colStart = newCell[1];
					}
				} else {
					i--;
				}
			} else if(wordDirection ==7){
				// up diagonal left
				
				rowStart = (wordLetters.length-1) + rand.nextInt(max+1);
				// Up-left needs both row and column at least length-1, so walking length-1 steps
				// back stays at or above 0.
				colStart = (wordLetters.length-1) + rand.nextInt(max+1);
				
				if (placeWord(wordDirection, rowStart, colStart, wordLetters, map_words)) {
					for (int j=0; j<wordLetters.length; j++) {
						map_words.put(""+rowStart+","+colStart, ""+wordLetters[j]);
						int newCell[] = nextCell(wordDirection, rowStart, colStart);
						rowStart = newCell[0];
						colStart = newCell[1];
					}
				} else {
					i--;
				}
			}
			
		}
		// The index advances only after all six words are placed, since failed tries step i back.
		this.wordIndex = this.wordIndex+6;
		// Letters are stored row by row, so count equals i*cols+j; position 13 is row 1, column 1.
		String chars[] = new String[rows*cols];
		int count = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				
				if (map_words.containsKey(""+i+","+j) ) {
					
					chars[count++] = ""+ map_words.get("" + i + "," + j);
				} else {
					
					chars[count++] = ""+characters[rand.nextInt(characters.length)];
				}
				// The constructor ignores its first two arguments and keeps only the row and
				// column.
				Cell cellPos = new Cell(0, 0, i, j);
				cellPositions.put(count-1, cellPos);
			}
			
		}
		
		final GridView gridView = findViewById(R.id.grid);
		gridView.setNumColumns(12);
		gridView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chars) {
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				
				// The adapter's view may be a reused one, so size, font and text are set again on
				// every call.
				final TextView gdvCell = (TextView)super.getView(position, convertView, parent);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
		                (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		        params.gravity = Gravity.CENTER;
			    params.width  = dpToPx(MainActivity.this, 35);
			    params.height  = dpToPx(MainActivity.this, 35);
			    gdvCell.setLayoutParams(params);
			    
                gdvCell.setGravity(Gravity.CENTER);
                	                
                gdvCell.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                gdvCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                
				gdvCell.setText(chars[position]);
				gdvCell.setBackgroundColor(Color.WHITE);//REFER YOUR BG COLOR
				
				// Updated on each getView, so the map holds the latest view for each position.
				cellViews.put(position, gdvCell);
				
				return gdvCell;
			}
		});
		gridView.setOnTouchListener(new View.OnTouchListener() {
			
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				// pointToPosition returns -1 off the cells; selectRange then finds no Cell and
				// stops.
				int lastIndex = gridView.pointToPosition((int)x, (int)y);
				
				int action = event.getAction();
				
				switch (action) {
					
					case MotionEvent.ACTION_DOWN:
						// Only the start is recorded on down; the line is drawn on moves.
						touchedCell  = lastIndex;
						break;
					case MotionEvent.ACTION_MOVE:
						selectRange(lastIndex, gridView);
						break;
					case MotionEvent.ACTION_UP:
						// Lifting the finger drops the highlight and the preview; found words keep
						// their colours.
						clearSelection();
						break;
				}
				
				// Returning false leaves the event to the GridView's own handling as well.
				return false;
			}


		});
		
		map_words.clear();
		this.dismissLoading();
		// The timer restarts from zero on every new board.
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
		
	}

	/**
	 * Stores the choice under "lang" for getSavedLanguage and updates the field that generateGrid
	 * and the dialog read.
	 */
	public void saveLanguage(int langIdx) {
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt("lang", langIdx);
	    editor.apply();
	    this.language = langIdx;
	}

	/**
	 * screenState is set to 2 before the task, so back during the game goes through MenuTask to
	 * the menu.
	 */
	public void startLoadingGame() {
		this.screenState = 2;
		new LoadGameTask().execute("");
		
	}

	
	/**
	 * The dialog cannot be cancelled while language is -1, so on a first run one must be chosen.
	 * Each radio button saves its code (rdbPt 1, rdbEng 2, rdbEsp 3) and closes the dialog.
	 */
	public void  showLanguageDialog() {
		final Dialog dialog = new Dialog(this);
		if (language==-1) {
			dialog.setCancelable(false);
		} else {
			dialog.setCancelable(true);
		}
		dialog.setContentView(R.layout.lang);
		final RadioButton rdbEng = dialog.findViewById(R.id.radioEng);
        final RadioButton rdbPt = dialog.findViewById(R.id.radioPt);
        final RadioButton rdbEsp = dialog.findViewById(R.id.radioEsp);

        rdbEng.setOnClickListener(new android.view.View.OnClickListener(){
        	public void onClick (View v) {
        		MainActivity.this.saveLanguage(2);
        		dialog.dismiss();
        	}
			
		});
        
        rdbPt.setOnClickListener(new android.view.View.OnClickListener(){
        	public void onClick (View v) {
        		MainActivity.this.saveLanguage(1);
        		dialog.dismiss();
        	}
			
		});
        rdbEsp.setOnClickListener(new android.view.View.OnClickListener(){
        	public void onClick (View v) {
        		MainActivity.this.saveLanguage(3);
        		dialog.dismiss();
        	}
			
		});
        
        if (this.language == 2) {
        	rdbEng.setChecked(true);
        } 
        if (this.language == 1) {
        	rdbPt.setChecked(true);
        }
        if (this.language == 3) {
        	rdbEsp.setChecked(true);
        }
        
        dialog.setTitle(" Language                ");
        dialog.show();
	}
	/**
	 * In state 3 onBackPressed does nothing, so back is ignored while this screen shows.
	 */
	public void showLoadingScreen() {
				MainActivity.this.screenState = 3;
				setContentView(R.layout.loading);

		
	}
	/**
	 * Reloads the stored language each time. The banner and the interstitial are built only when
	 * still null, so later calls reuse them; closing the interstitial calls showMenu again to
	 * rebuild this screen.
	 */
	public void showMenu() {
		MainActivity.this.language = MainActivity.this.getSavedLanguage();
	    if (adView == null) {
			RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
			builder.setMaxAdContentRating("G");
			MobileAds.setRequestConfiguration(builder.build());
			adView = new AdView(MainActivity.this);
			MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
	        	public void onInitializationComplete(InitializationStatus initializationStatus) {
	        		adView.setAdSize(AdSize.BANNER);
	        		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	        		adView.loadAd( new AdRequest.Builder().build());
	        	}
	        });
		} 
		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd(MainActivity.this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitialAd.setAdListener(new AdListener () {
				@Override
				public void onAdClosed() {
					MainActivity.this.showMenu();
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
		
		MainActivity.this.screenState = 1;
		setContentView(R.layout.menu);
		
		Button revokeButton = findViewById(R.id.revokeButton);
		revokeButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
			
				consentForm.showConsentDialog("REVOKE", "YES, Continue.", false);
			}
		});
		
		final Button btStart = findViewById(R.id.btStart);
		btStart.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// MenuTask is built while screenState is 1, so it starts the game.
				new MenuTask().execute("");
			}
		});
		
		final Button btFechar = findViewById(R.id.btFechar);
		btFechar.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
			// The close button calls onDestroy directly, which ends the activity through finish.
			onDestroy();
			}
		});
		
		final Button btltIndicar = findViewById(R.id.btShare);
		btltIndicar.setOnClickListener(new Button.OnClickListener() {
		    public void onClick(View arg0) {

		    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		    	
		    	sharingIntent.setType("text/plain");
		    	String Titulo =  "Word Search Bible";
		    	sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Titulo);
		    	String Body = "Try Word Search Bible App. \nhttps://play.google.com/store/apps/details?id=com.example.wordsearchbible";
		    	sharingIntent.putExtra(Intent.EXTRA_TEXT, Body);
		    	startActivity(Intent.createChooser(sharingIntent, "https://play.google.com/store/apps/details?id=com.example.wordsearchbible"));
		    	
		    }
		});
		
		final Button btnLang = findViewById(R.id.btLang);
		btnLang.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				
				MainActivity.this.showLanguageDialog();
			}
		});
		if (this.language==-1) {
			this.showLanguageDialog();
		}
	}
	
	/**
	 * Repaints the line from the start cell to touchIndex on every move: it clears, then steps
	 * through positions by a fixed stride, ±1 along a row, ±12 down a column, ±13 on the up-left
	 * and down-right diagonals and ±11 on the others. A diagonal is drawn only when the Cell check
	 * puts the target on the same diagonal; otherwise only the start cell stays yellow.
	 */
	public void selectRange(int touchIndex, GridView grid) {
		TextView entry = (TextView) grid.getChildAt(this.touchedCell);
		if (entry == null) {
			return;
		}
		
		clearSelection();
		
		entry.setBackgroundColor(Color.YELLOW);//mudar para amarelo
		
		// The local copy is stepped, leaving the field as the start for the next move.
		int touchedCell = this.touchedCell;
		
		Cell cell = this.cellPositions.get(touchedCell);
		if (cell == null) {
			return;
		}
		
		int row1 = cell.row;
		int col1 = cell.col;
		
		
		Cell endCell = this.cellPositions.get(touchIndex);
		if (endCell == null) {
			return;
		}

		int row2 = endCell.row;
		int col2 = endCell.col;
		
		
		if (row1 == row2) {
			if (col1 < col2) {
				for (int i = col1; i <= col2; i++) {
					// From position 14 to 17, the cells at 14, 15, 16 and 17 are selected in that
					// order.
					entry = cellViews.get(touchedCell++);
					entry.setBackgroundColor(Color.YELLOW);
					selectCell(entry);
				}
			} else {
				for (int i = col1; i >= col2; i--) {
					entry = cellViews.get(touchedCell--);
					entry.setBackgroundColor(Color.YELLOW);
					selectCell(entry);
				}
			}
			
		} else if (col1 == col2) {
			if (row1 < row2) {
				for (int i=row1; i <= row2; i++) {
					
					entry = cellViews.get(touchedCell);
					touchedCell +=12;
					entry.setBackgroundColor(Color.YELLOW);
					selectCell(entry);
				}
			} else {
				for (int i=row1; i>= row2; i--) {
					entry = cellViews.get(touchedCell);
					touchedCell -=12;
					entry.setBackgroundColor(Color.YELLOW);
					selectCell(entry);
				}
			}
		} else if (row2 < row1 && col2 < col1) {
			// From 52 (4,4) to 26 (2,2), lineUpLeft is true and the loop visits 52, 39 and 26.
			if (cell.lineUpLeft(row2, col2)) {
				
				for (int i = touchedCell; i >= touchIndex;) {
					entry = cellViews.get(i);
					entry.setBackgroundColor(Color.YELLOW);
					selectCell(entry);
					i = i - 13;
				}
			}
		} else if (row2 > row1 && col2 > col1) {
			if (cell.lineDownRight(row2, col2)) {
				for (int i = touchedCell; i<= touchIndex;) {
					entry = cellViews.get(i);
					entry.setBackgroundColor(Color.YELLOW);
					selectCell(entry);
					i = i + 13;
				}
			}
		} else if (row2 > row1 && col2 < col1) {
			// From 20 (1,8) to 42 (3,6), lineDownLeft is true and the loop visits 20, 31 and 42.
			if (cell.lineDownLeft(row2, col2)) {
				for (int i = touchedCell; i <= touchIndex;) {
					entry = cellViews.get(i);
					entry.setBackgroundColor(Color.YELLOW);
					selectCell(entry);
				
					i = i + 11;
				}
			}
		} else if (row2 < row1 && col2 > col1) {
			if ( cell.lineUpRight(row2, col2)) {
				for (int i = touchedCell; i >= touchIndex;) {
					entry = cellViews.get(i);
					entry.setBackgroundColor(Color.YELLOW);
					selectCell(entry);
					i = i - 11;
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		if (MainActivity.this.screenState == 1) {
			MainActivity.this.onDestroy();
		} else if (MainActivity.this.screenState == 2) {
			new MenuTask().execute("");
		}

	}
	/**
	 * requestWindowFeature must come before any content is set, and no layout is set here;
	 * showMenu, showLoadingScreen and LoadGameTask set them later.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//hide the window title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	consentForm = new GdprConsent(MainActivity.this);
        consentForm.scheduleConsentCheck();
      
	}
	
	
	
	/**
	 * Opens and closes the word database on a background thread after a short sleep, then builds
	 * the game screen on the UI thread.
	 */
	class LoadGameTask extends AsyncTask<String, Void, String> {
		public  LoadGameTask() {
			MainActivity.this.wordBank = new WordDatabaseHelper(MainActivity.this);
		}
		@Override
		protected String doInBackground(String... params) {
			try{
		        Thread.sleep(100);
		    }catch(InterruptedException ex){
		    }
			MainActivity.this.wordBank.openDatabase().close();
			return null;
		}
		
		protected void onPostExecute(String result) {
			setContentView(R.layout.activity_main);
			MainActivity.this.chronometer = MainActivity.this.findViewById(R.id.crono);
    		MainActivity.this.adContainer = MainActivity.this.findViewById(R.id.adMob);
            // The banner is moved from its previous parent, which must be a LinearLayout, into
            // this screen's container and loads a new ad when it is moved.
            if (adView.getParent() != null) {
            	((LinearLayout)adView.getParent()).removeView(adView);
            	adView.loadAd( new AdRequest.Builder().build());
            }
            MainActivity.this.adContainer.addView(adView);
            
			MainActivity.this.wordIndex = 0;
			MainActivity.this.words = MainActivity.this.wordBank.getRandomWords(language);
			
			MainActivity.this.gameFinished = false;
			Button btRefresh = findViewById(R.id.btRefresh);
			btRefresh.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
		        	alertDialog.setTitle("REFRESH");
		        	alertDialog.setMessage("CONFIRM RESTART GAME?");
		        	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", 
				        	new DialogInterface.OnClickListener() {
				        		public void onClick(DialogInterface dialog, int which) {
				        			dialog.dismiss();	
				        			// Shows the loading dialog, then after 500 ms resets the timer
				        			// and builds a new board; generateGrid starts the timer again
				        			// and closes the dialog.
				        			MainActivity.this.showLoading("", "loading...words");

				        	        handler.postDelayed(new Runnable() {
				        	            @Override
				        	            public void run() {
				        	                chronometer.setBase(SystemClock.elapsedRealtime());
				            	        	chronometer.stop();
				        	                generateGrid(12,12);
				        	            }
				        	        }, 500);
							     }
					     	});
				        	
				        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "BACK",
				            	new DialogInterface.OnClickListener() {
				            		public void onClick(DialogInterface dialog, int which) {
				            			dialog.dismiss();
				            		}
				            	}
				            );
				        	
				        alertDialog.show();
					}
			});
			MainActivity.this.showLoading("", "loading...words");
			
	        // Posting with a delay lets the loading dialog draw before generateGrid runs on the UI
	        // thread.
	        handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                generateGrid(12,12);
	            }
	        }, 200);// Milliseconds
		}
		protected void onPreExecute() {

		}
	}
	/**
	 * Sleeps off the UI thread, then moves either from the menu to the game or from the game back
	 * to the menu.
	 */
	class MenuTask extends AsyncTask<String, Void, String> {
		public int mode = 1;
		public  MenuTask() {
			// The mode is captured here, before onPreExecute switches screenState to 3.
			this.mode = MainActivity.this.screenState;
		}
		@Override
		protected String doInBackground(String... params) {
			try{
		        // 100 ms when leaving the menu and 1200 ms when leaving the game.
		        Thread.sleep((this.mode == 1 ? 100: 1200));
		    }catch(InterruptedException ex){
		    }
		    return null;
		}
		
		protected void onPostExecute(String result) {
			if (this.mode == 1) {
				MainActivity.this.startLoadingGame();
			} else {
				// The interstitial appears only if it has loaded and has not been shown yet, and
				// closing it returns to showMenu through its listener; otherwise the menu is shown
				// at once.
				if (MainActivity.this.canShowAd && MainActivity.this.interstitialAd.isLoaded()){
					MainActivity.this.canShowAd = false;
		        	MainActivity.this.interstitialAd.show();
				} else {
					MainActivity.this.showMenu();
				}
			}
			
		}
		protected void onPreExecute() {
			MainActivity.this.showLoadingScreen();
		}
	}	
	/**
	 * Row and column of one grid position, with checks of whether a target lies on a diagonal from
	 * it.
	 */
	private class Cell {
		public int row, col;
		
		public Cell(int br, int tb, int row, int col) {
			this.row = row;
			this.col = col;
		}
		
		/**
		 * Steps up-left until it leaves the grid and returns true if it passes the target: from
		 * (4,4), (2,2) is true and (2,3) is false. The other three methods work the same way in
		 * their own directions.
		 */
		public boolean lineUpLeft(int targetRow, int targetCol) {
			int row = this.row;
			int col = this.col;
			while (row > -1 && col > -1) {
				if (row == targetRow && targetCol == col) {
					return true;
				}
				row--; col--;
			}
			
			return false;
		}
		
		public boolean lineDownRight(int targetRow, int targetCol) {
			int row = this.row;
			int col = this.col;
			while (row < 12 && col < 12) {
				if (row == targetRow && targetCol == col) {
					return true;
				}
				row++; col++;
			}
			
			return false;
		}
		
		public boolean lineUpRight(int targetRow, int targetCol) {
			int row = this.row;
			int col = this.col;
			while (row > -1 && col < 12) {
				if (row == targetRow && targetCol == col) {
					return true;
				}
				row--; col++;
			}
			
			return false;
		}
		
		public boolean lineDownLeft(int targetRow, int targetCol) {
			int row = this.row;
			int col = this.col;
			while (row < 12 && col > -1) {
				if (row == targetRow && targetCol == col) {
					return true;
				}
				row++; col--;
			}
			
			return false;
		}
	}
	
	protected void onResume() {
		super.onResume();
	}
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Requests garbage collection, then ends the activity through finish after the platform's
		// onDestroy.
		System.gc();
		super.onDestroy();
		super.finish();
	}
}
