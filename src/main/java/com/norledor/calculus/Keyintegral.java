/*
 * Full-screen key pad that edits the text passed in by the calling activity under the "igiv" extra
 * and returns the edited text under "irec" when Done is tapped. Every key but delete goes through
 * onClick, which inserts its symbol at the caret of the field. Delete is handled in onTouch, so a
 * press removes one character and a hold repeats. A hold starts longdelete after 500 ms. Its
 * background thread posts updatedelete to the main-thread handler every 50 ms until onTouch sets
 * the shared volatile flag touchReleased on release or cancel. The text field mirrors the field
 * after each edit.
 */
package com.norledor.calculus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class Keyintegral extends Activity implements View.OnClickListener,View.OnTouchListener{

	Button mulButton;
	Button addButton;
	Button divideButton;
	Button minusButton;
	Button dotButton;
	Button doneButton;
	Button button0;
	Button button1;
	Button button2;
	Button button3;
	Button button4;
	Button button5;
	Button button6;
	Button button7;
	Button button8;
	Button button9;
	ImageView deleteButton;
	ImageView piButton;
	EditText editText;
	Editable editable;
	String text;
	int cursorPosition;
	Handler handler;
	Runnable longDeleteRunnable;
	Runnable updateDeleteRunnable;
	/**
	 * Written on the main thread by onTouch and read by the repeat thread in longdelete; volatile
	 * makes that write visible so the loop can stop. It is 0 while the key is held and 1 after
	 * release or cancel.
	 */
	volatile int touchReleased=0;
	Vibrator vibrator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.integralkey);
		vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
		button0=(Button)findViewById(R.id.i0) ;
		button1=(Button)findViewById(R.id.i1) ;
		button2=(Button)findViewById(R.id.i2) ;
		button3=(Button)findViewById(R.id.i3) ;
		button4=(Button)findViewById(R.id.i4) ;
		button5=(Button)findViewById(R.id.i5) ;
		button6=(Button)findViewById(R.id.i6) ;
		button7=(Button)findViewById(R.id.i7) ;
		button8=(Button)findViewById(R.id.i8) ;
		button9=(Button)findViewById(R.id.i9) ;
		minusButton=(Button)findViewById(R.id.iminus) ;
		dotButton=(Button)findViewById(R.id.idot) ;
		doneButton=(Button)findViewById(R.id.idone) ;
		deleteButton=(ImageView)findViewById(R.id.idelete) ;
		piButton=(ImageView)findViewById(R.id.ipi) ;
		divideButton=(Button)findViewById(R.id.idivide) ;
		addButton=(Button)findViewById(R.id.iadd) ;
		mulButton=(Button)findViewById(R.id.imul) ;
		editText=(EditText)findViewById(R.id.iet);
		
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
		piButton.setOnClickListener(this);
		mulButton.setOnClickListener(this);
		divideButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		deleteButton.setOnTouchListener(this);
		
		// The caller must supply a string under "igiv": a missing extras bundle or string throws
		// here or at text.length(). The caret starts at the end of that text.
		Bundle bundle = this.getIntent().getExtras();
		text=bundle.getString("igiv");
		editText.setText(text);
		editText.setSelection(text.length());
		editText.setClickable(true);
		editText.setOnClickListener(new View.OnClickListener()   //disable the softkeyboard
		    { @Override
		        public void onClick(View v)
		        { ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0); } });
		// Created on the main thread in onCreate, so runnables posted to it from the repeat thread
		// run on the main thread, where the field may be edited.
		handler=new Handler();
		longDeleteRunnable=new Runnable() {
			
			@Override
			public void run() {
				longdelete();
			}
		};
		updateDeleteRunnable=new Runnable() {
			
			@Override
			public void run() {
				updatedelete();
			}
		};
	}
	/**
	 * Deletes the character just left of the caret and re-reads the caret on each call, so
	 * repeated calls walk leftwards. At position 0 nothing is removed, and the repeat keeps
	 * posting this call until release.
	 */
	private void updatedelete()
	{
		cursorPosition=editText.getSelectionStart();
		editable=editText.getText();
		if(editable!=null && cursorPosition>0)
			editable.delete(cursorPosition-1, cursorPosition);
		text=editable.toString();
	}

	// keeps deleting every 50 ms until the delete key is released
	private void longdelete()
	{
		Thread t=new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Ends only after ACTION_UP or ACTION_CANCEL sets touchReleased to 1. Until then one
				// character goes every 50 ms.
				while(touchReleased!=1){
					try {
						Thread.sleep(50);
					} catch (Exception e) {
					}
					// The edit is posted to the main thread rather than made here, since the field
					// belongs to that thread.
					handler.post(updateDeleteRunnable);
				}
			}
		});
		t.start();
	}
	@Override
	public void onClick(View v) {
		cursorPosition=editText.getSelectionStart();
		editable=editText.getText();
		// Every key, Done included, gives a 30 ms buzz before its action.
		vibrator.vibrate(30);
		switch (v.getId()) {
		// Each key inserts at the selection start, so with a range selected the symbol goes before
		// it and nothing is replaced; for example, caret at 2 in "12+3" and key 5 gives "125+3".
		case R.id.i1 : editable.insert(cursorPosition, "1");
		                    text= editable.toString();
		                       break;
		case R.id.i2 : editable.insert(cursorPosition, "2");
                            text= editable.toString();
		                       break;
		case R.id.i3 : editable.insert(cursorPosition, "3");
                            text= editable.toString();
		                       break;
		case R.id.i4 : editable.insert(cursorPosition, "4");
                            text= editable.toString();
		                       break;
		case R.id.i5 : editable.insert(cursorPosition, "5");
                            text= editable.toString();
		                       break;
		case R.id.i6 : editable.insert(cursorPosition, "6");
                            text= editable.toString();
		                       break;
		case R.id.i7 : editable.insert(cursorPosition, "7");
                            text= editable.toString();
		                       break;
		case R.id.i8 : editable.insert(cursorPosition, "8");
                            text= editable.toString();
		                       break;
		case R.id.i9 : editable.insert(cursorPosition, "9");
                            text= editable.toString();
		                       break;
		case R.id.i0 : editable.insert(cursorPosition, "0");
                            text= editable.toString();
		                       break;
		case R.id.idot : editable.insert(cursorPosition, ".");
                            text= editable.toString();
		                       break;
		case  R.id.iminus : editable.insert(cursorPosition, "-");
                                   text= editable.toString();
		                       break;
		case R.id.imul:   editable.insert(cursorPosition, "*");
		                      text= editable.toString();
		                      break;
		case R.id.idivide : editable.insert(cursorPosition, "/");
                                	text= editable.toString();
		                        	break;
		// pi goes in as two characters, so removing it takes two deletions.
		case R.id.ipi      : editable.insert(cursorPosition,"pi");
                              text= editable.toString();
		                     break;
		case R.id.iadd : editable.insert(cursorPosition, "+");
                           text= editable.toString();
                           break;
		// The field itself is returned, so an edit made without a key, such as a paste, is kept.
		case R.id.idone :
			Intent resultIntent = new Intent();
		    Bundle bundle = new Bundle();
		    bundle.putString("irec", editText.getText().toString());
		    resultIntent.putExtras(bundle);
		    setResult(RESULT_OK, resultIntent);
		    finish();
		    break;
		// The delete view is registered with the touch listener in onCreate; this case removes one
		// character left of the caret, the same step onTouch takes on release.
		case R.id.idelete:
		                      if(editable!=null && cursorPosition>0)
		                    	  editable.delete(cursorPosition-1, cursorPosition);
		                      text=editable.toString();
		                      break;
		default:
			break;
		}
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Cleared on every event, moves included, so only the UP and CANCEL branches below leave
		// it at 1.
		touchReleased=0;
	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN:
		vibrator.vibrate(30);
		cursorPosition=editText.getSelectionStart();
		editable=editText.getText();
		// A hold repeats only after 500 ms; a quicker release removes this callback before it
		// runs, so a tap deletes just the one character taken on ACTION_UP. For example, a 1 s
		// hold gives the repeat about 500 ms, roughly ten deletions at 50 ms each, plus one on
		// release.
		handler.postDelayed(longDeleteRunnable, 500);
		break;

	// A cancelled gesture ends the repeat as a release does, but deletes nothing.
	case MotionEvent.ACTION_CANCEL:
		touchReleased=1;
		handler.removeCallbacks(longDeleteRunnable);
		break;

	// Release stops the repeat thread through the flag, deletes one character at the caret and
	// drops a pending start of the repeat; it then falls into default, which does nothing.
	case MotionEvent.ACTION_UP:
		 touchReleased=1;
		 cursorPosition=editText.getSelectionStart();
		 editable=editText.getText();
		 if(editable!=null && cursorPosition>0)
			  editable.delete(cursorPosition-1, cursorPosition);
		 text=editable.toString();
		handler.removeCallbacks(longDeleteRunnable);
	default:
		break;
	}
	// Returning true claims the gesture, so the later UP or CANCEL of the same press comes back
	// here.
	return true;
	}
}
