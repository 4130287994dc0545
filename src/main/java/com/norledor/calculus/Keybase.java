/*
 * Digit keyboard activity. onCreate loads the starting text from the "basegiv" extra, each key
 * inserts its character (0-9, A-F, minus or dot) at the cursor, and delete removes the character
 * before the cursor. The done key returns the field's text under "baserec" with RESULT_OK and
 * closes the activity. Unlike the expression keyboard, delete here is a plain click with no
 * hold-to-repeat, and the keys do not vibrate.
 */
package com.norledor.calculus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

public class Keybase extends Activity implements View.OnClickListener {
	
	/**
	 * With 0-9 here and A-F below, the keys cover all sixteen hexadecimal digits.
	 */
	Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9;
	Button minusButton, dotButton, doneButton ,deleteButton;
	Button buttonA,buttonB,buttonC,buttonD,buttonE,buttonF;
	EditText editText;
	/**
	 * Re-read from editText at the start of each click, so every edit follows the cursor to
	 * wherever the user last placed it.
	 */
	int selectionStart;

	/**
	 * Mirrors the field after each key. It starts as the "basegiv" extra, which must be present
	 * because its length sets the starting cursor.
	 */
	String text ;
	Editable editable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both window settings come before setContentView, which Android requires for requested
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.basekeyboard);
		
       // Every key below is wired to this activity's onClick, which dispatches on the view id.
       button0 = (Button)findViewById(R.id.base0);
	   button1 = (Button)findViewById(R.id.base1);
	   button2 = (Button)findViewById(R.id.base2);	   
	   button3 = (Button)findViewById(R.id.base3);
	   button4 = (Button)findViewById(R.id.base4);
	   button5 = (Button)findViewById(R.id.base5);
	   button6 = (Button)findViewById(R.id.base6);
	   button7 = (Button)findViewById(R.id.base7);
	   button8 = (Button)findViewById(R.id.base8);
	   button9 = (Button)findViewById(R.id.base9);
	   
	   minusButton = (Button)findViewById(R.id.baseminus);
	   dotButton = (Button)findViewById(R.id.basedot);
	   doneButton = (Button)findViewById(R.id.basedone);
	   deleteButton = (Button)findViewById(R.id.basedelete);
	   
	   buttonA = (Button)findViewById(R.id.baseA);
	   buttonB = (Button)findViewById(R.id.baseB);
	   buttonC = (Button)findViewById(R.id.baseC);
	   buttonD = (Button)findViewById(R.id.baseD);
	   buttonE = (Button)findViewById(R.id.baseE);
	   buttonF = (Button)findViewById(R.id.baseF);
	   
	   editText = (EditText)findViewById(R.id.baseet);


	   
	   button0.setOnClickListener(this);	   
	   button1.setOnClickListener(this);
	   button2.setOnClickListener(this);
	   button3.setOnClickListener(this);
	   button4.setOnClickListener(this);
	   button5.setOnClickListener(this);
	   button6.setOnClickListener(this);
	   button7.setOnClickListener(this);
	   button8.setOnClickListener(this);
	   button9.setOnClickListener(this);
	   
       minusButton.setOnClickListener(this);
	   dotButton.setOnClickListener(this);
	   doneButton.setOnClickListener(this);
	   deleteButton.setOnClickListener(this);
	   
	   buttonA.setOnClickListener(this);
	   buttonB.setOnClickListener(this);
	   buttonC.setOnClickListener(this);
	   buttonD.setOnClickListener(this);
	   buttonE.setOnClickListener(this);
	   buttonF.setOnClickListener(this);
	   
	   Bundle extras = getIntent().getExtras();
		text = extras.getString("basegiv");
		
		editText.setText(text);
		// The cursor starts after the last character, so keys append by default.
		editText.setSelection(text.length());
		editText.setClickable(true);
		// Tapping the field hides the system soft keyboard, so input comes only from these keys.
		editText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			}
		});
		
	} 
	
	@Override
	public void onClick(View v)
	{ 	    
		// Read before the switch so each key inserts at the current cursor. A selected range is
		// not replaced; the character goes in at its start.
		selectionStart = editText.getSelectionStart();
		editable = editText.getText();
				
    	switch (v.getId())    	
    	{
    	
    	// Finishing right after setResult delivers the text under "baserec" to the activity that
    	// started this one.
    	case R.id.basedone:
    		
    		Intent resultIntent = new Intent();
    		
    		Bundle bundle = new Bundle();
    		// The field itself is returned, so an edit made without a key, such as a paste, is kept.
    		bundle.putString("baserec", editText.getText().toString());
    	    resultIntent.putExtras(bundle);    	    
    		setResult(RESULT_OK, resultIntent);	
    		finish();
    		break;
    	// Each digit case inserts one character at the cursor and refreshes text. Example: "1F"
    	// with the cursor at 1, then A, gives "1AF".
    	case R.id.base0: 	    		
    		 editable.insert(selectionStart, "0"); 
    		 text=editable.toString();
    	     break;
    	  	
    	case R.id.baseA: 	    		
    		 editable.insert(selectionStart, "A"); 
    		 text=editable.toString();
    	     break;

    	case R.id.baseB:  	    		
    		 editable.insert(selectionStart, "B"); 
    		 text=editable.toString();
    	     break;

    	     
    	case R.id.baseC: 	    		
    		 editable.insert(selectionStart, "C"); 
    		 text=editable.toString();
    	     break;

    	     
    	case R.id.baseD: 	    		
    		 editable.insert(selectionStart, "D"); 
    		 text=editable.toString();
    	     break;

    	     
    	case R.id.baseE: 	    		
    		 editable.insert(selectionStart, "E"); 
    		 text=editable.toString();
    	     break;

    	     
    	case R.id.baseF: 	    		
    		 editable.insert(selectionStart, "F"); 
    		 text=editable.toString();
    	     break;    	    
    	  	// Dot and minus are placed at the cursor like digits, wherever it stands. For example,
    	  	// a minus typed after "12" gives "12-".
    	  	case R.id.basedot: 	    		
  	    	    editable.insert(selectionStart, "."); 
  	    	    text=editable.toString();
  	            break;


  	            case R.id.base1:
  	    		 
  	    		   editable.insert(selectionStart, "1");
  	    		   text=editable.toString();
  	               break;

  	               case R.id.base2: 	    		
  	               editable.insert(selectionStart, "2"); 
  	               text=editable.toString();
  	               break;


  	               case R.id.base3: 	    		
  	                editable.insert(selectionStart, "3"); 
  	                text=editable.toString();
  	                break;


  	                case R.id.base4: 	    		
  	                 editable.insert(selectionStart, "4"); 
  	                 text=editable.toString();
  	                 break; 


  	                 case R.id.base5: 	    		
  	                  editable.insert(selectionStart, "5"); 
  	               	  text=editable.toString();
  	                  break; 


  	                  case R.id.base6: 	    		
  	                    editable.insert(selectionStart, "6"); 
  	                    text=editable.toString();
  	                    break;


  	                    case R.id.base7: 	    		
  	                     editable.insert(selectionStart, "7"); 
  	                     text=editable.toString();
  	                     break;


  	                     case R.id.base8:  	    		
  	                    	 editable.insert(selectionStart, "8");
  	                    	 text=editable.toString();
  	                    	 break;


  	                     case R.id.base9: 	    		
  	                    	 editable.insert(selectionStart, "9"); 
  	                    	 text=editable.toString();
  	                    	 break;

  	                    	 case R.id.baseminus: 	    		
  	                    		editable.insert(selectionStart, "-"); 
  	                    		text=editable.toString();
  	                    		break;
  	                    
  	                    	 // Deletes the character before the cursor; at position 0 nothing is
  	                    	 // removed. Example: "A5" with the cursor at 2 deletes the range 1..2
  	                    	 // and leaves "A".
  	                    	 case R.id.basedelete:  	    		
  		 		         	    if (editable != null && selectionStart > 0)
  		 		         	    {
  		 		         	    	editable.delete(selectionStart - 1, selectionStart);       
  		 		         	    }
  		 		         	    // text is refreshed even when nothing was deleted, which keeps it
  		 		         	    // equal to the field.
  		 		         	    text=editable.toString();
  		  		              	    break;
  	                     

  	                       // An id with no case changes nothing; every key registered in onCreate
  	                       // has its own case.
  	                       default:
  	                     break;
    	}
	}
}
