/*
 * Runs an Android screen that converts a number typed on an on-screen keypad from one numeral base
 * to another. Digit keys build a shared input string shown in inputView. The convert key passes
 * that string and the one-letter from and to base codes to Base.convertBase and shows the result;
 * the next digit then starts a fresh number. A "Convert From" dialog sets the source base, clears
 * the input and enables only that base's digit keys, while a "Convert To" dialog changes only the
 * target. The delete image removes one character on release, and after a 500 ms hold a background
 * thread removes one every 50 ms until release or cancel.
 */
package com.norledor.calculus;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Baseconversion extends ActionBarProgressActivity implements View.OnClickListener, View.OnTouchListener {
	
	/**
	 * convertFrom and convertTo open the base dialogs and show the chosen base name as their
	 * label; reset clears both views; convert runs the conversion.
	 */
	Button convertFromButton, convertToButton, resetButton, convertButton;
	/**
	 * Keys for digit values 0 to F; updatebuttons enables only those valid for the current source
	 * base.
	 */
	Button digit0Button, digit1Button, digit2Button, digit3Button, digit4Button;
	Button digit5Button, digit6Button, digit7Button, digit8Button, digit9Button;
	Button digitAButton, digitBButton, digitCButton, digitDButton, digitEButton, digitFButton;
	TextView inputView, outputView;
	TextView dialogTitle;
	/**
	 * These dialog widgets are looked up again each time a dialog is opened, so they always refer
	 * to the dialog most recently built.
	 */
	RadioGroup radioGroup;
	RadioButton decimalRadio, binaryRadio, ternaryRadio, quaternaryRadio, octalRadio, hexadecimalRadio;
	
	ImageView deleteImage;
	/**
	 * Created in onCreate on the UI thread, so everything posted to it runs there, including the
	 * deletes requested by the background loop.
	 */
	Handler handler;
	/**
	 * deleteRunnable starts the repeating delete after a 500 ms hold; updateRunnable removes a
	 * single character.
	 */
	Runnable deleteRunnable, updateRunnable;
	Vibrator vibrator;
	
	/**
	 * Holds the most recently opened base dialog; the radio listeners dismiss whatever dialog is
	 * stored here.
	 */
	Dialog dialog;
	
	/**
	 * Digits typed so far, in the source base; an empty string means there is nothing to convert.
	 */
	String input = "";
	/**
	 * Base codes are D, B, T, Q, O and H; the dialogs, updatebuttons and convertBase all match on
	 * these exact letters.
	 */
	String fromBase = "D", toBase = "D";//Defaults, From and To
	/**
	 * Each mask has 16 flags indexed by digit value 0 to F, 1 where the digit belongs to the base;
	 * octalMask, for example, flags indices 0 to 7.
	 */
	int decimalMask[] = new int[]{1,1,1,1,1,1,1,1,1,1,0,0,0,0,0,0};
	int binaryMask[] = new int[]{1,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	int ternaryMask[] = new int[]{1,1,1,0,0,0,0,0,0,0,0,0,0,0,0,0};
	int quaternaryMask[] = new int[]{1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,0};
	int octalMask[] = new int[]{1,1,1,1,1,1,1,1,0,0,0,0,0,0,0,0};
	int hexadecimalMask[] = new int[]{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};

	
	Base converter = new Base();
	/**
	 * Written by onTouch on the UI thread and read by the delete loop on its own thread, hence
	 * volatile; 1 stops the loop.
	 */
	volatile int deleteFinished = 0;
	/**
	 * True while digits extend the input; set false after a conversion so the next digit replaces
	 * the input and clears the shown result.
	 */
	boolean appending = true;
	

	@Override
	public void onResume(){
	    super.onResume();
	   
	}
	  
	@Override
	public void onPause() {
	    super.onPause();
	}
	  
	@Override
	public void onDestroy(){
	    super.onDestroy();
	  
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.convertmenu, menu);
		return true;
	}

	/**
	 * Any selected item finishes the activity, whatever item it was.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		 finish();

	     return false;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseconversion);
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		
		//initialise buttons
		digit0Button = (Button) findViewById(R.id.base0);
		digit1Button = (Button) findViewById(R.id.base1);
		digit2Button = (Button) findViewById(R.id.base2);
		digit3Button = (Button) findViewById(R.id.base3);
		digit4Button = (Button) findViewById(R.id.base4);
		digit5Button = (Button) findViewById(R.id.base5);
		digit6Button = (Button) findViewById(R.id.base6);
		digit7Button = (Button) findViewById(R.id.base7);
		digit8Button = (Button) findViewById(R.id.base8);
		digit9Button = (Button) findViewById(R.id.base9);
		digitAButton = (Button) findViewById(R.id.baseA);
		digitBButton = (Button) findViewById(R.id.baseB);
		digitCButton = (Button) findViewById(R.id.baseC);
		digitDButton = (Button) findViewById(R.id.baseD);
		digitEButton = (Button) findViewById(R.id.baseE);
		digitFButton = (Button) findViewById(R.id.baseF);
		
		convertFromButton = (Button) findViewById(R.id.convertfrom);
		convertToButton = (Button) findViewById(R.id.convertto);
		resetButton = (Button) findViewById(R.id.convertreset);
		convertButton = (Button) findViewById(R.id.convertbutton);
		
		
		
		deleteImage = (ImageView)findViewById(R.id.convertdelete);
		inputView = (TextView)findViewById(R.id.convertinput);
		outputView = (TextView) findViewById(R.id.convertoutput);
	
		//listeners for buttons and delete image
		deleteImage.setOnTouchListener(this);
		digit0Button.setOnClickListener(this);
		digit1Button.setOnClickListener(this);
		digit2Button.setOnClickListener(this);
		digit3Button.setOnClickListener(this);
		digit4Button.setOnClickListener(this);
		digit5Button.setOnClickListener(this);
		digit6Button.setOnClickListener(this);
		digit7Button.setOnClickListener(this);
		digit8Button.setOnClickListener(this);
		digit9Button.setOnClickListener(this);
		digitAButton.setOnClickListener(this);
		digitBButton.setOnClickListener(this);
		digitCButton.setOnClickListener(this);
		digitDButton.setOnClickListener(this);
		digitEButton.setOnClickListener(this);
		digitFButton.setOnClickListener(this);
		convertFromButton.setOnClickListener(this);
		convertToButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		convertButton.setOnClickListener(this);
		
		// Input starts empty, so both the input and the result views start blank.
		inputView.setText(input);
		outputView.setText(input);
		
		//disable the letters from A to F
		digitAButton.setEnabled(false);
		digitBButton.setEnabled(false);
		digitCButton.setEnabled(false);
		digitDButton.setEnabled(false);
		digitEButton.setEnabled(false);
		digitFButton.setEnabled(false);
		
		handler = new Handler();
		// Posted 500 ms after the press starts; if the finger is still down by then, it starts the
		// repeating delete.
		deleteRunnable = new Runnable(){
		        @Override
		        public void run() {
		            longdelete();
		            
		        }
		    };
		    
		// Posted by the repeat loop every 50 ms, so each character removal happens on the UI
		// thread.
		updateRunnable  = new Runnable(){
		        @Override
		        public void run() {
		            updatedelete();
		        }
		    };
	    
	    	
	}
	
	
	/* Gets called at 50 ms intervals as long as the delete image is pressed */
	private void updatedelete(){
		// Empty input is left as is, so posts that arrive after everything is deleted do nothing.
		if(input.length() != 0){
			input = input.substring(0, input.length() -1);
			inputView.setText(input);
		}

	}
	
	private void longdelete(){
		// The loop runs on its own thread so the 50 ms sleeps do not block the UI; at 20 posts a
		// second, holding for one second past the 500 ms delay removes about 20 characters.
		new Thread(new Runnable(){
			public void run(){
				while(deleteFinished != 1){ //While the finger is still pressing the delete image.
					try {
						// An interrupted sleep is ignored and the loop simply posts and checks the
						// flag again.
						Thread.sleep(50);
					}
					catch (Exception e){}
					
					handler.post(updateRunnable); //Go to update method while the finger is pressing the image
				}
			}
		}).start();
		
	}

	@Override
	public void onClick(View v) {
		// Every click, whether on a digit, convert, reset or a base key, gives a 30 ms vibration.
		vibrator.vibrate(30);
		switch(v.getId()){
			// Each digit case follows one pattern: append while appending is true, otherwise
			// replace the input with that digit, turn appending back on and clear the old result.
			case R.id.base0:
				if(appending){
					// Adding an int to a String appends its decimal text, so "10" becomes "100".
					input = input + 0;
					inputView.setText(input);
				}
				else{
					input = "0";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.base1:
				if(appending){
					input = input + 1;
					inputView.setText(input);
				}
				else{
					input = "1";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.base2:
				if(appending){
					input = input + 2;
					inputView.setText(input);
				}
				else{
					input = "2";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.base3:
				if(appending){
					input = input + 3;
					inputView.setText(input);
				}
				else{
					input = "3";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.base4:
				if(appending){
					input = input + 4;
					inputView.setText(input);
				}
				else{
					input = "4";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.base5:
				if(appending){
					input = input + 5;
					inputView.setText(input);
				}
				else{
					input = "5";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.base6:
				if(appending){
					input = input + 6;
					inputView.setText(input);
				}
				else{
					input = "6";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.base7:
				if(appending){
					input = input + 7;
					inputView.setText(input);
				}
				else{
					input = "7";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.base8:
				if(appending){
					input = input + 8;
					inputView.setText(input);
				}
				else{
					input = "8";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.base9:
				if(appending){
					input = input + 9;
					inputView.setText(input);
				}
				else{
					input = "9";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.baseA:
				if(appending){
					// Letter digits are appended as strings; these keys can only be pressed when
					// the source base is hexadecimal.
					input = input + "A";
					inputView.setText(input);
				}
				else{
					input = "A";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.baseB:
				if(appending){
					input = input + "B";
					inputView.setText(input);
				}
				else{
					input = "B";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.baseC:
				if(appending){
					input = input + "C";
					inputView.setText(input);
				}
				else{
					input = "C";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			
			case R.id.baseD:
				if(appending){
					input = input + "D";
					inputView.setText(input);
				}
				else{
					input = "D";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.baseE:
				if(appending){
					input = input + "E";
					inputView.setText(input);
				}
				else{
					input = "E";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.baseF:
				if(appending){
					input = input + "F";
					inputView.setText(input);
				}
				else{
					input = "F";
					inputView.setText(input);
					appending = true;
					outputView.setText("");
				}
				break;
			case R.id.convertbutton:
				// An empty input skips the call, leaving the previous result in place.
				if(!input.equals("")){
					String result = converter.convertBase(input, fromBase, toBase);
					outputView.setText(result);
				}
				// Set even when nothing was converted; after converting "101" from B to D,
				// pressing 1 makes the input "1", not "1011".
				appending = false;
				break;
			case R.id.convertreset:
				// appending is left unchanged; after a conversion the next digit replaces the now
				// empty input, which gives the same result as appending to it.
				input = "";
				inputView.setText(input);
				outputView.setText(input);
				break;
			case R.id.convertfrom:
				
                // A new dialog is built on every press, so the fields bound below always belong to
                // the dialog now shown.
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.convertdialog);
                
                radioGroup = (RadioGroup)dialog.findViewById(R.id.convertradio);
                decimalRadio = (RadioButton)dialog.findViewById(R.id.decimal);
                binaryRadio = (RadioButton)dialog.findViewById(R.id.binary);
                ternaryRadio = (RadioButton)dialog.findViewById(R.id.ternary);
                quaternaryRadio = (RadioButton)dialog.findViewById(R.id.quaternery);
                octalRadio = (RadioButton)dialog.findViewById(R.id.octal);
                hexadecimalRadio = (RadioButton)dialog.findViewById(R.id.hexadecimal);
               
                dialogTitle = (TextView)dialog.findViewById(R.id.convertdialogtitle);
                dialogTitle.setText("Convert From");
                
                // The current base is checked before the listener is attached, so this
                // preselection does not fire it; choosing the radio that is already checked does
                // not fire it either, and the dialog then stays open.
                if(fromBase.equals("D"))
    				decimalRadio.setChecked(true);
    			else if(fromBase.equals("B"))
    				binaryRadio.setChecked(true);
    			else if(fromBase.equals("T"))
    				ternaryRadio.setChecked(true);
    			else if(fromBase.equals("Q"))
    				quaternaryRadio.setChecked(true);
    			else if(fromBase.equals("O"))
    				octalRadio.setChecked(true);
    			else if(fromBase.equals("H"))
    				hexadecimalRadio.setChecked(true);
                
                // Choosing a base stores its code, reconfigures the keypad and its label, clears
                // input and output, and closes the dialog.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        
    			@Override
    			public void onCheckedChanged(RadioGroup group, int checkedId) {
    				
    				switch(checkedId){
    					case R.id.decimal:
    						fromBase = "D";
    						break;
    					case R.id.binary:
    						fromBase = "B";
    						break;
    					case R.id.ternary:
    						fromBase = "T";
    						break;
    					case R.id.quaternery:
    						fromBase = "Q";
    						break;
    					case R.id.octal:
    						fromBase = "O";
    						break;
    					case R.id.hexadecimal:
    						fromBase = "H";
    						break;
    				}
    				updatebuttons(fromBase);
    				// The input is cleared because digits typed for the old base may not exist in
    				// the new one, for example a 9 typed in decimal is not an octal digit.
    				input = "";
					inputView.setText(input);
					outputView.setText(input);
					
					dialog.dismiss();
    				
    			}});
                
                dialog.show();
				break;
			case R.id.convertto:
				
				// Same dialog layout as the source dialog, but choosing a target leaves the input
				// and keypad alone, so the same number can be converted again into another base.
				dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.convertdialog);
                
                radioGroup = (RadioGroup)dialog.findViewById(R.id.convertradio);
                decimalRadio = (RadioButton)dialog.findViewById(R.id.decimal);
                binaryRadio = (RadioButton)dialog.findViewById(R.id.binary);
                ternaryRadio = (RadioButton)dialog.findViewById(R.id.ternary);
                quaternaryRadio = (RadioButton)dialog.findViewById(R.id.quaternery);
                octalRadio = (RadioButton)dialog.findViewById(R.id.octal);
                hexadecimalRadio = (RadioButton)dialog.findViewById(R.id.hexadecimal);
               
                dialogTitle = (TextView)dialog.findViewById(R.id.convertdialogtitle);
                dialogTitle.setText("Convert To");
                
                if(toBase.equals("D"))
    				decimalRadio.setChecked(true);
    			else if(toBase.equals("B"))
    				binaryRadio.setChecked(true);
    			else if(toBase.equals("T"))
    				ternaryRadio.setChecked(true);
    			else if(toBase.equals("Q"))
    				quaternaryRadio.setChecked(true);
    			else if(toBase.equals("O"))
    				octalRadio.setChecked(true);
    			else if(toBase.equals("H"))
    				hexadecimalRadio.setChecked(true);
               
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        
    			@Override
    			public void onCheckedChanged(RadioGroup group, int checkedId) {
    				
    				switch(checkedId){
    					case R.id.decimal:
    						toBase = "D";
    						break;
    					case R.id.binary:
    						toBase = "B";
    						break;
    					case R.id.ternary:
    						toBase = "T";
    						break;
    					case R.id.quaternery:
    						toBase = "Q";
    						break;
    					case R.id.octal:
    						toBase = "O";
    						break;
    					case R.id.hexadecimal:
    						toBase = "H";
    						break;
    				}
    				
    				// The target key's label is set here, since updatebuttons only relabels the
    				// source key.
    				if(toBase.equals("D"))
        				convertToButton.setText("Decimal");
        			else if(toBase.equals("B"))
        				convertToButton.setText("Binary");
        			else if(toBase.equals("T"))
        				convertToButton.setText("Ternery");
        			else if(toBase.equals("Q"))
        				convertToButton.setText("Quaternery");
        			else if(toBase.equals("O"))
        				convertToButton.setText("Octal");
        			else if(toBase.equals("H"))
        				convertToButton.setText("Hexadecimal");
				
    				
    				dialog.dismiss();
    				
    			}});
                
                dialog.show();
				break;
		}
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		  // This runs on every event, including moves, so the flag is 1 only after an ACTION_UP or
		  // ACTION_CANCEL.
		  deleteFinished = 0;
		  //Use switch statement with getAction to check for ACTION_DOWN or ACTION_UP events
		  switch(event.getAction())
		  {
		    // Only schedules the repeat; a release within 500 ms removes the callback before it
		    // runs.
		    case MotionEvent.ACTION_DOWN:
				vibrator.vibrate(30);
		        handler.postDelayed(deleteRunnable, 500); //delay for 500msec to check whether the image is still pressed
		        break;
		    // Release stops the loop, removes one character and cancels a pending start, so a
		    // short tap deletes exactly one character and a long hold deletes one more on release.
		    case MotionEvent.ACTION_UP:
		        
		    	deleteFinished = 1;
		    	//a short click, delete only a character
		    	if(input.length() != 0){
				input = input.substring(0, input.length() -1);
				inputView.setText(input);
		    	}
		    	handler.removeCallbacks(deleteRunnable);
		    
		        break;
		    // A cancelled gesture ends the repeat as a release does, but deletes nothing.
		    case MotionEvent.ACTION_CANCEL:
		    	deleteFinished = 1;
		    	handler.removeCallbacks(deleteRunnable);
		    	break;
		  }
		  // Returning true consumes the touch, which is what keeps the later move and release
		  // events coming to this listener after ACTION_DOWN.
		  return true;
	}
	
	/**
	 * Relabels the source key and enables keys 0 up to base minus one, for example "Q" enables 0
	 * to 3; an unknown code changes nothing.
	 */
	private void updatebuttons(String base){
		if(base.equals("D")){
			convertFromButton.setText("Decimal");
			digit0Button.setEnabled(true);
			digit1Button.setEnabled(true);
			digit2Button.setEnabled(true);
			digit3Button.setEnabled(true);
			digit4Button.setEnabled(true);
			digit5Button.setEnabled(true);
			digit6Button.setEnabled(true);
			digit7Button.setEnabled(true);
			digit8Button.setEnabled(true);
			digit9Button.setEnabled(true);
			digitAButton.setEnabled(false);
			digitBButton.setEnabled(false);
			digitCButton.setEnabled(false);
			digitDButton.setEnabled(false);
			digitEButton.setEnabled(false);
			digitFButton.setEnabled(false);
		}
		else if(base.equals("B")){
			convertFromButton.setText("Binary");
			digit0Button.setEnabled(true);
			digit1Button.setEnabled(true);
			digit2Button.setEnabled(false);
			digit3Button.setEnabled(false);
			digit4Button.setEnabled(false);
			digit5Button.setEnabled(false);
			digit6Button.setEnabled(false);
			digit7Button.setEnabled(false);
			digit8Button.setEnabled(false);
			digit9Button.setEnabled(false);
			digitAButton.setEnabled(false);
			digitBButton.setEnabled(false);
			digitCButton.setEnabled(false);
			digitDButton.setEnabled(false);
			digitEButton.setEnabled(false);
			digitFButton.setEnabled(false);	
		}
		
		else if(base.equals("T")){
			convertFromButton.setText("Ternary");
			digit0Button.setEnabled(true);
			digit1Button.setEnabled(true);
			digit2Button.setEnabled(true);
			digit3Button.setEnabled(false);
			digit4Button.setEnabled(false);
			digit5Button.setEnabled(false);
			digit6Button.setEnabled(false);
			digit7Button.setEnabled(false);
			digit8Button.setEnabled(false);
			digit9Button.setEnabled(false);
			digitAButton.setEnabled(false);
			digitBButton.setEnabled(false);
			digitCButton.setEnabled(false);
			digitDButton.setEnabled(false);
			digitEButton.setEnabled(false);
			digitFButton.setEnabled(false);
		}
		
		else if(base.equals("Q")){
			convertFromButton.setText("Quaternery");
			digit0Button.setEnabled(true);
			digit1Button.setEnabled(true);
			digit2Button.setEnabled(true);
			digit3Button.setEnabled(true);
			digit4Button.setEnabled(false);
			digit5Button.setEnabled(false);
			digit6Button.setEnabled(false);
			digit7Button.setEnabled(false);
			digit8Button.setEnabled(false);
			digit9Button.setEnabled(false);
			digitAButton.setEnabled(false);
			digitBButton.setEnabled(false);
			digitCButton.setEnabled(false);
			digitDButton.setEnabled(false);
			digitEButton.setEnabled(false);
			digitFButton.setEnabled(false);
		}
		
		else if(base.equals("O")){
			convertFromButton.setText("Octal");
			digit0Button.setEnabled(true);
			digit1Button.setEnabled(true);
			digit2Button.setEnabled(true);
			digit3Button.setEnabled(true);
			digit4Button.setEnabled(true);
			digit5Button.setEnabled(true);
			digit6Button.setEnabled(true);
			digit7Button.setEnabled(true);
			digit8Button.setEnabled(false);
			digit9Button.setEnabled(false);
			digitAButton.setEnabled(false);
			digitBButton.setEnabled(false);
			digitCButton.setEnabled(false);
			digitDButton.setEnabled(false);
			digitEButton.setEnabled(false);
			digitFButton.setEnabled(false);
		}
		
		else if(base.equals("H")){
			convertFromButton.setText("Hexadecimal");
			digit0Button.setEnabled(true);
			digit1Button.setEnabled(true);
			digit2Button.setEnabled(true);
			digit3Button.setEnabled(true);
			digit4Button.setEnabled(true);
			digit5Button.setEnabled(true);
			digit6Button.setEnabled(true);
			digit7Button.setEnabled(true);
			digit8Button.setEnabled(true);
			digit9Button.setEnabled(true);
			digitAButton.setEnabled(true);
			digitBButton.setEnabled(true);
			digitCButton.setEnabled(true);
			digitDButton.setEnabled(true);
			digitEButton.setEnabled(true);
			digitFButton.setEnabled(true);
		}
		
	}
	
}
