/*
 * Runs a two-tab keypad screen: the first tab builds a number string from digits and '!' and
 * factorizes it, the second builds a comma-separated list and computes its LCM or GCD. Key presses
 * edit factInput or gcdInput and copy them into the input TextViews. A calculate key clears that
 * tab's appending flag and starts an AsyncTask, which shows a modal dialog, runs the matching
 * calculator object off the main thread, then dismisses the dialog and writes the output view.
 * Holding a delete view for 500 ms starts a worker thread that posts a one-character delete to the
 * main-thread handler every 50 ms until the touch ends. onCreate must run first, because every
 * listener and task reads the views and runnables it assigns.
 */
package com.norledor.calculus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One instance is the click listener for every key, the touch listener for both delete views and
 * the tab-change listener, so all input is dispatched by view id.
 */
public class Primefactorization extends ActionBarProgressActivity implements View.OnClickListener, View.OnTouchListener, TabHost.OnTabChangeListener {
	TextView factInputText, gcdInputText, factOutputText, gcdOutputText;
	Button fact1Button, fact2Button, fact3Button, fact4Button, fact5Button, fact6Button, fact7Button, fact8Button, fact9Button, fact0Button, factorialButton, factResetButton, gcdResetButton, factCalcButton, lcmCalcButton, gcdCalcButton;

	Button gcd1Button, gcd2Button, gcd3Button, gcd4Button, gcd5Button, gcd6Button, gcd7Button, gcd8Button, gcd9Button, gcd0Button, gcdCommaButton;

	ImageView factDeleteView, gcdDeleteView;

	Handler handler;
	Vibrator vibrator;

	/**
	 * The text typed so far on each tab; the TextViews only display these strings, so every edit
	 * reassigns the string and then calls setText.
	 */
	String factInput = "", gcdInput = "";

	/**
	 * Set to 1 when the matching delete view is released or its gesture is cancelled, which ends
	 * that tab's repeat-delete loop. Reset to 0 on every touch event.
	 */
	volatile int factDeleteReleased = 0, gcdDeleteReleased = 0;

	/**
	 * The long-delete tasks are posted by onTouch 500 ms after a press and each starts a repeat
	 * thread; the plain delete tasks remove one character and are posted by that thread so they
	 * run on the main thread.
	 */
	Runnable factLongDeleteTask, gcdDeleteTask;
	Runnable gcdLongDeleteTask, factDeleteTask;

	/**
	 * One calculator per operation, reused by every background task; each takes the raw input
	 * string and returns the text to display.
	 */
	Primefactor primeFactorizer = new Primefactor();
	Gcd gcdCalculator = new Gcd();
	Lcm lcmCalculator = new Lcm();
	/**
	 * Written from doInBackground on the worker thread; calcResult is shared by the GCD and LCM
	 * tasks.
	 */
	String factResult = "";
	String calcResult = "";
	/**
	 * Holds the dialog of the most recently started task, and each onPostExecute dismisses
	 * whatever this field points at.
	 */
	Dialog progressDialog;

	/**
	 * True while keys extend the input. A calculate key sets it false, so the next digit replaces
	 * the whole input instead of appending: after computing "12", pressing 5 gives "5", not "125".
	 */
	boolean factAppending = true, gcdAppending = true;

	// Tab Initialization and Controls
	TabHost tabhost;
	TabHost.TabSpec tabspec;
	View page1, page2, tabView;
	LinearLayout pageLayout1, pageLayout2;
	LinearLayout.LayoutParams pageLayoutParams;
	LayoutInflater layoutInflater;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.factormenu, menu);
		return true;
	}

	/**
	 * Any menu item closes this screen; the item itself is not checked.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		finish();
		return false;
	}

	/**
	 * Inflates the custom_tab layout and sets its title text, giving the indicator view for one
	 * tab.
	 */
	private static View createTabView(android.content.Context context, String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null, false);
		TextView tv = (TextView) view.findViewById(R.id.tabTitleText);
		tv.setText(text);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.numbers);

		// Vibrator
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Layout Inflater
		layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		// Tab Initialization and Controls
		pageLayout1 = (LinearLayout) findViewById(R.id.tab1);
		pageLayout2 = (LinearLayout) findViewById(R.id.tab2);

		tabhost = (TabHost) findViewById(R.id.tabhost);

		// setup() has to run before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
		tabhost.setup();
		tabhost.setOnTabChangedListener(this);

		tabView = createTabView(this, "Factorize");
		// The tab content is the tab1 container from the numbers layout; the factorization keypad
		// is inflated into it below.
		tabspec = tabhost.newTabSpec("tab1").setIndicator(tabView).setContent(R.id.tab1);
		tabhost.addTab(tabspec);
		tabView = createTabView(this, "LCM/GCD");
		tabspec = tabhost.newTabSpec("tab2").setIndicator(tabView).setContent(R.id.tab2);
		tabhost.addTab(tabspec);

		// Load Tab1
		page1 = layoutInflater.inflate(R.layout.primefactorization, null);
		// removeAllViews before addView leaves the container holding only the inflated keypad
		// page.
		page1.setLayoutParams(pageLayoutParams);
		pageLayout1.removeAllViews();
		pageLayout1.addView(page1);

		// Load Tab2
		page2 = layoutInflater.inflate(R.layout.lcmgcd, null);
		page2.setLayoutParams(pageLayoutParams);
		pageLayout2.removeAllViews();
		pageLayout2.addView(page2);


		// Assign to Factorization Objects
		fact0Button = (Button) findViewById(R.id.fact0);
		// These lookups find the keypad views only because both pages were added to the tab
		// containers above; running them earlier would give null.
		fact1Button = (Button) findViewById(R.id.fact1);
		fact2Button = (Button) findViewById(R.id.fact2);
		fact3Button = (Button) findViewById(R.id.fact3);
		fact4Button = (Button) findViewById(R.id.fact4);
		fact5Button = (Button) findViewById(R.id.fact5);
		fact6Button = (Button) findViewById(R.id.fact6);
		fact7Button = (Button) findViewById(R.id.fact7);
		fact8Button = (Button) findViewById(R.id.fact8);
		fact9Button = (Button) findViewById(R.id.fact9);

		// Assign to GCD/LCM Objects
		gcd0Button = (Button) findViewById(R.id.gcd0);
		gcd1Button = (Button) findViewById(R.id.gcd1);
		gcd2Button = (Button) findViewById(R.id.gcd2);
		gcd3Button = (Button) findViewById(R.id.gcd3);
		gcd4Button = (Button) findViewById(R.id.gcd4);
		gcd5Button = (Button) findViewById(R.id.gcd5);
		gcd6Button = (Button) findViewById(R.id.gcd6);
		gcd7Button = (Button) findViewById(R.id.gcd7);
		gcd8Button = (Button) findViewById(R.id.gcd8);
		gcd9Button = (Button) findViewById(R.id.gcd9);

		// Assign to Factorial and Comma Buttons
		factorialButton = (Button) findViewById(R.id.factfact);
		gcdCommaButton = (Button) findViewById(R.id.gcdcomma);

		// Assign to Delete Image View
		factDeleteView = (ImageView) findViewById(R.id.factdelete);
		gcdDeleteView = (ImageView) findViewById(R.id.gcddelete);

		// Assign to Reset Button
		factResetButton = (Button) findViewById(R.id.factreset);
		gcdResetButton = (Button) findViewById(R.id.gcdreset);

		// Assign to Calculate Factorization Button
		factCalcButton = (Button) findViewById(R.id.factbutton);

		// Assign to Factorization Input/Output Text
		factInputText = (TextView) findViewById(R.id.factinput);
		factOutputText = (TextView) findViewById(R.id.factoutput);

		// Assign to Calculate LCM/GCD Buttons
		lcmCalcButton = (Button) findViewById(R.id.lcmbutton);
		gcdCalcButton = (Button) findViewById(R.id.gcdbutton);

		// Assign to GCD/LCM Input/Output Text
		gcdInputText = (TextView) findViewById(R.id.gcdinput);
		gcdOutputText = (TextView) findViewById(R.id.gcdoutput);

		// Set Touch Listener for Delete Button
		factDeleteView.setOnTouchListener(this);
		gcdDeleteView.setOnTouchListener(this);

		// Set Click Listen for Factorization and GCD/LCM Numerical Buttons
		fact0Button.setOnClickListener(this);
		fact1Button.setOnClickListener(this);
		fact2Button.setOnClickListener(this);
		fact3Button.setOnClickListener(this);
		fact4Button.setOnClickListener(this);
		fact5Button.setOnClickListener(this);
		fact6Button.setOnClickListener(this);
		fact7Button.setOnClickListener(this);
		fact8Button.setOnClickListener(this);
		fact9Button.setOnClickListener(this);
		gcd0Button.setOnClickListener(this);
		gcd1Button.setOnClickListener(this);
		gcd2Button.setOnClickListener(this);
		gcd3Button.setOnClickListener(this);
		gcd4Button.setOnClickListener(this);
		gcd5Button.setOnClickListener(this);
		gcd6Button.setOnClickListener(this);
		gcd7Button.setOnClickListener(this);
		gcd8Button.setOnClickListener(this);
		gcd9Button.setOnClickListener(this);

		// Set Click Listen for Factorial Button
		factorialButton.setOnClickListener(this);

		// Set Click Listen for Reset Buttons
		factResetButton.setOnClickListener(this);
		gcdResetButton.setOnClickListener(this);

		// Set On Click Listener for Factorization Calculate Button
		factCalcButton.setOnClickListener(this);

		// Set On Click Listener for Comma in GCD
		gcdCommaButton.setOnClickListener(this);

		// Set On Click Listener for Reset in GCD
		gcdResetButton.setOnClickListener(this);

		// Set On Click Listener for LCM/GCD Calculate Buttons
		lcmCalcButton.setOnClickListener(this);
		gcdCalcButton.setOnClickListener(this);

		// Set Text for GCD/LCM Input/Output Text
		gcdInputText.setText(gcdInput);
		// Both views start from the empty input strings.
		gcdOutputText.setText(gcdInput);

		// Set Text for Factorization Input/Output Text
		factInputText.setText(factInput);
		factOutputText.setText(factInput);

		// Handler Used for Updating Delete for Both GCD and Factorization
		handler = new Handler();

		// Set After Delay Task
		factLongDeleteTask = new Runnable() {
			// Runs on the main thread through the handler and starts the background repeat loop
			// for the factorization input.
			public void run() {
				longdelete();
			}
		};

		// Removes one character; the repeat thread posts this so the string and the TextView are
		// only changed on the main thread.
		factDeleteTask = new Runnable() {
			public void run() {
				updatedelete();
			}
		};

		// Set After Delay Task
		gcdLongDeleteTask = new Runnable() {
			public void run() {
				longdelete1();
			}
		};

		gcdDeleteTask = new Runnable() {
			public void run() {
				updatedelete1();
			}
		};
	}

	// Update for Deletion
	private void updatedelete() {
		// Empty input is left as is, so posts that arrive after the text is gone do nothing.
		if (factInput.length()!=0) {
			factInput = factInput.substring(0, factInput.length()-1);
			factInputText.setText(factInput);
		}
	}

	// After Delay for Deletion
	private void longdelete() {
		// Starts a new thread for each long press. It sleeps 50 ms and then posts one delete,
		// until onTouch sets factDeleteReleased to 1; holding for one second past the 500 ms delay
		// gives about 20 deletions.
		Thread longdelete = new Thread(new Runnable() {
			public void run() {
				// The flag is volatile so this loop sees the main thread's write; it is checked
				// before each sleep, so a release during the sleep still lets one more delete be
				// posted.
				while (factDeleteReleased != 1) {
					try { Thread.sleep(50);}catch(Exception e){}
					handler.post(factDeleteTask);
				}
			}
		});
		longdelete.start();
	}

	// Update for Deletion
	private void updatedelete1() {
		// Same as updatedelete, for the LCM/GCD input.
		if (gcdInput.length()!=0) {
			gcdInput = gcdInput.substring(0, gcdInput.length()-1);
			gcdInputText.setText(gcdInput);
		}
	}

	// After Delay for Deletion
	private void longdelete1() {
		// Same loop as longdelete, ended by gcdDeleteReleased instead.
		Thread longdelete = new Thread(new Runnable() {
			public void run() {
				while (gcdDeleteReleased != 1) {
					try { Thread.sleep(50);}catch(Exception e){}
					handler.post(gcdDeleteTask);
				}
			}
		});
		longdelete.start();
	}

	// Invoked When A Button Is Clicked
	public void onClick(View v) {
		// A 30 ms vibration on every key, before the id is dispatched.
		vibrator.vibrate(30);
		// Ids with no case below only vibrate.
		switch(v.getId()) {
		/* Factorization Inputs */
		case R.id.fact0: 
			// Every factorization digit follows this pattern: append while factAppending,
			// otherwise start a new input with this digit, clear the old result and resume
			// appending.
			if (factAppending) {
				factInput+="0";
				factInputText.setText(factInput);
			} else {
				factInput = "0";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.fact1: 
			if (factAppending) {
				factInput+="1";
				factInputText.setText(factInput);
			} else {
				factInput = "1";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.fact2: 
			if (factAppending) {
				factInput+="2";
				factInputText.setText(factInput);
			} else {
				factInput = "2";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.fact3: 
			if (factAppending) {
				factInput+="3";
				factInputText.setText(factInput);
			} else {
				factInput = "3";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.fact4: 
			if (factAppending) {
				factInput+="4";
				factInputText.setText(factInput);
			} else {
				factInput = "4";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.fact5: 
			if (factAppending) {
				factInput+="5";
				factInputText.setText(factInput);
			} else {
				factInput = "5";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.fact6: 
			if (factAppending) {
				factInput+="6";
				factInputText.setText(factInput);
			} else {
				factInput = "6";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.fact7: 
			if (factAppending) {
				factInput+="7";
				factInputText.setText(factInput);
			} else {
				factInput = "7";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.fact8: 
			if (factAppending) {
				factInput+="8";
				factInputText.setText(factInput);
			} else {
				factInput = "8";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.fact9: 
			if (factAppending) {
				factInput+="9";
				factInputText.setText(factInput);
			} else {
				factInput = "9";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		case R.id.factfact: 
			// '!' is only appended to a non-empty input that is being edited; on empty input, or
			// right after a calculation, this key clears the input and the output instead.
			if (factAppending && !factInput.equals("")) {
				factInput+="!";
				factInputText.setText(factInput);
			} else {
				factInput = "";
				factInputText.setText(factInput);
				factAppending = true;
				factOutputText.setText("");
			}
			break;

		/* GCD Inputs */
		case R.id.gcd0: 
			// Same as the factorization digits, except that the previous result stays in
			// gcdOutputText when a new input starts.
			if (gcdAppending) {
				gcdInput+="0";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "0";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcd1: 
			if (gcdAppending) {
				gcdInput+="1";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "1";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcd2: 
			if (gcdAppending) {
				gcdInput+="2";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "2";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcd3: 
			if (gcdAppending) {
				gcdInput+="3";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "3";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcd4: 
			if (gcdAppending) {
				gcdInput+="4";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "4";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcd5: 
			if (gcdAppending) {
				gcdInput+="5";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "5";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcd6: 
			if (gcdAppending) {
				gcdInput+="6";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "6";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcd7: 
			if (gcdAppending) {
				gcdInput+="7";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "7";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcd8: 
			if (gcdAppending) {
				gcdInput+="8";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "8";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcd9: 
			if (gcdAppending) {
				gcdInput+="9";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "9";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
			}
			break;

		case R.id.gcdcomma: 
			// A comma needs a non-empty input in edit mode, otherwise it clears both input and
			// output. Entering 4, comma, 6 gives "4,6".
			if (gcdAppending && !gcdInput.equals("")) {
				gcdInput+=",";
				gcdInputText.setText(gcdInput);
			} else {
				gcdInput = "";
				gcdInputText.setText(gcdInput);
				gcdAppending = true;
				gcdOutputText.setText("");
			}
			break;

		case R.id.factreset:
			// Reset leaves factAppending unchanged; with empty input both digit branches yield the
			// single digit, so the flag's value no longer matters.
			factInput = "";
			factInputText.setText(factInput);
			factOutputText.setText(factInput);
			break;

		case R.id.gcdreset:
			gcdInput = "";
			gcdInputText.setText(gcdInput);
			gcdOutputText.setText(gcdInput);
			break;

		case R.id.factbutton:
			// Cleared even when the input is empty, so the next key starts a fresh input.
			factAppending = false;
			if (factInput.equals("")) {
				Toast.makeText(this, "Number Not Entered", Toast.LENGTH_LONG).show();
			} else {
				// A String[] passed as the varargs Object[] keeps its runtime type, which lets
				// doInBackground cast it back to String[].
				new calcfactor().execute(new String[]{factInput});
			}
			break;

		case R.id.lcmbutton:
			// LCM and GCD share gcdInput and gcdAppending and differ only in the task started.
			gcdAppending = false;
			if (gcdInput.equals("")) {
				Toast.makeText(this, "Number Not Entered", Toast.LENGTH_LONG).show();
			} else {
				new calclcm().execute(new String[]{gcdInput});
			}
			break;

		case R.id.gcdbutton:
			gcdAppending = false;
			if (gcdInput.equals("")) {
				Toast.makeText(this, "Number Not Entered", Toast.LENGTH_LONG).show();
			} else {
				new calcgcd().execute(new String[]{gcdInput});
			}
			break;
		}
	}

	// Invoked When A Delete Button Is Touched
	public boolean onTouch(View v, MotionEvent event) {
		factDeleteReleased = 0; gcdDeleteReleased = 0;
		// 1 for the factorization delete view, 2 for the LCM/GCD one; -1 is handled by the LCM/GCD
		// branches below.
		int viewId = 0;

		switch (v.getId()) {
		case R.id.factdelete: 
			viewId = 1;
			break;

		case R.id.gcddelete: 
			viewId = 2;
			break;

		default:
			viewId = -1;
		}

		int keyAction = event.getAction();

		switch (keyAction) {
		case MotionEvent.ACTION_DOWN: { 
			vibrator.vibrate(30);
			if (viewId == 1) {
				// Deletion repeats only if the finger is still down after 500 ms, because a
				// release before then removes this callback.
				handler.postDelayed(factLongDeleteTask, 500);
			} else {
				handler.postDelayed(gcdLongDeleteTask, 500);
			}
			break;
		}

		case MotionEvent.ACTION_UP: { 
			if (viewId == 1) {
				// Setting the flag ends any repeat thread; the character removed here is the tap's
				// own delete and is applied on every release, including after a repeat.
				factDeleteReleased = 1; 
				if (factInput.length()!=0) {
					factInput = factInput.substring(0, factInput.length()-1);
					factInputText.setText(factInput);
				}
				// Cancels the pending start, so a short tap deletes exactly one character.
				handler.removeCallbacks(factLongDeleteTask);
			} else {
				gcdDeleteReleased = 1;
				if (gcdInput.length()!=0) {
					gcdInput = gcdInput.substring(0, gcdInput.length()-1);
					gcdInputText.setText(gcdInput);
				}
				handler.removeCallbacks(gcdLongDeleteTask);
			}
			break;
		}

		// A cancelled gesture ends the repeat as a release does, but deletes nothing.
		case MotionEvent.ACTION_CANCEL: {
			if (viewId == 1) {
				factDeleteReleased = 1;
				handler.removeCallbacks(factLongDeleteTask);
			} else {
				gcdDeleteReleased = 1;
				handler.removeCallbacks(gcdLongDeleteTask);
			}
			break;
		}
		}
		// Returning true consumes ACTION_DOWN, which the view needs in order to receive the
		// following UP and CANCEL events.
		return true;
	}

	/**
	 * Required by TabHost.OnTabChangeListener; switching tabs needs no action.
	 */
	public void onTabChanged(String name) {
	}

	// Background Class for Prime Factorization
	public class calcfactor extends AsyncTask<Object, Void, Object> {

		@Override
		protected Object doInBackground(Object... arg0) {
			// Runs on a worker thread; the String[] cast relies on execute having been given a
			// String[].
			return calculateFactors((String[])arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			showFactors((String) result);
		}

		protected String calculateFactors(String... arg0) {
			// Only the first element is used; it is the whole input string as typed, digits and
			// '!' marks included.
			factResult = primeFactorizer.factorize(arg0[0]);
			return factResult;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the background work: a titleless, transparent,
			// non-cancelable dialog shows the integratedialog layout until onPostExecute.
			progressDialog = new Dialog(Primefactorization.this);        	
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progressDialog.setContentView(R.layout.integratedialog);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		protected void showFactors(String result) {
			// Dismisses the dialog stored in the shared field before showing the result.
			progressDialog.dismiss();
			factOutputText.setText(result);
		}
	}

	// Background Class for GCD
	public class calcgcd extends AsyncTask<Object, Void, Object> {

		@Override
		protected Object doInBackground(Object... arg0) {
			// Same path as calcfactor, using the GCD calculator.
			return calculateGcd((String[])arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			showGcdResult((String) result);
		}

		protected String calculateGcd(String... arg0) {
			calcResult = gcdCalculator.calculate(arg0[0]);
			return calcResult;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new Dialog(Primefactorization.this);        	
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progressDialog.setContentView(R.layout.integratedialog);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		protected void showGcdResult(String result) {
			progressDialog.dismiss();
			// The label reads gcdInput when the result arrives: for input "4,6" it shows GCD of
			// {4,6}: and then the returned text on the next line.
			gcdOutputText.setText("GCD of {" + gcdInput + "}:\n" + result);
		}
	}

	// Background Class for LCM
		public class calclcm extends AsyncTask<Object, Void, Object> {

			@Override
			protected Object doInBackground(Object... arg0) {
				// Same path as calcgcd, using the LCM calculator.
				return calculateLcm((String[])arg0);
			}

			@Override
			protected void onPostExecute(Object result) {
				showLcmResult((String) result);
			}

			protected String calculateLcm(String... arg0) {
				calcResult = lcmCalculator.calculate(arg0[0]);
				return calcResult;
			}

			@Override
			protected void onPreExecute() {
				progressDialog = new Dialog(Primefactorization.this);        	
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				progressDialog.setContentView(R.layout.integratedialog);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}

			protected void showLcmResult(String result) {
				progressDialog.dismiss();
				// Same format as the GCD label, with LCM in front.
				gcdOutputText.setText("LCM of {" + gcdInput + "}:\n" + result);
			}
		}
}
