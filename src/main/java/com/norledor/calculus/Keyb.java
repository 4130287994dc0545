/*
 * On-screen keyboard activity for editing an expression. onCreate loads the starting text and
 * variable mode from the intent, and onClick inserts each key's token at the cursor. The delete
 * image removes one character per tap; after a 500 ms hold, a background thread posts
 * updateRunnable to the UI handler every 50 ms until the released flag is set. The ok key returns
 * the field's text as the activity result.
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

public class Keyb extends Activity implements View.OnClickListener, View.OnTouchListener {
	Button sinButton, cosButton,plusButton,xButton,openButton,closeButton,
	sqrtButton,tanButton,cotButton,secButton,cosecButton,
	asinButton,acosButton,atanButton,logButton,lnButton,
	okButton, dotButton , absButton , ceilButton;
	ImageView piImageView, deleteImageView;
	Button eButton;
	Button digit1Button, digit2Button,digit3Button, digit4Button , digit5Button;
	Button digit6Button, digit7Button,digit8Button, digit9Button , digit0Button;
	Button minusButton, multiplyButton , divideButton , powerButton;
	Button floorButton;
	EditText editText;
	/**
	 * The cursor position and text buffer are re-read from editText at the start of every edit,
	 * because the user can move the cursor between key presses.
	 */
	int selectionStart;

	/**
	 * Mirrors the field's text and is refreshed after each edit; it starts as the "key" extra.
	 */
	String expression ;
	Editable editable;
	/**
	 * Set to 1 when the delete key is released or its gesture cancelled; the repeat thread polls it
	 * to know when to stop.
	 */
	volatile int released =0;
	/**
	 * "fx" makes the variable key type x; any other value makes it type t.
	 */
	String mode ="";	
	/**
	 * Created on the UI thread in onCreate, so anything posted to it, including posts from the
	 * repeat thread, runs on the UI thread.
	 */
	Handler handler;
	Vibrator vibrator;
	Runnable deleteRunnable;
	Runnable updateRunnable;

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so this call and the fullscreen
		// flag come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.keyboard);

		vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);

		sinButton = (Button)findViewById(R.id.sin);
		okButton = (Button)findViewById(R.id.ok);
		cosButton = (Button)findViewById(R.id.cos);
		plusButton = (Button)findViewById(R.id.bplus);
		xButton = (Button)findViewById(R.id.x);
		openButton = (Button)findViewById(R.id.open);
		closeButton = (Button)findViewById(R.id.close);
		sqrtButton = (Button)findViewById(R.id.sqrt); 
		tanButton = (Button)findViewById(R.id.tan); 
		cotButton = (Button)findViewById(R.id.cot); 
		secButton = (Button)findViewById(R.id.sec);
		cosecButton = (Button)findViewById(R.id.cosec);
		asinButton = (Button)findViewById(R.id.asin);
		acosButton = (Button)findViewById(R.id.acos);
		atanButton = (Button)findViewById(R.id.atan);
		logButton = (Button)findViewById(R.id.log);
		lnButton = (Button)findViewById(R.id.ln);
		absButton = (Button)findViewById(R.id.abs);
		ceilButton = (Button)findViewById(R.id.ceil);
		floorButton = (Button)findViewById(R.id.floor);
		piImageView = (ImageView)findViewById(R.id.pi);

		eButton = (Button)findViewById(R.id.e);

		digit1Button = (Button)findViewById(R.id.b1);
		digit2Button = (Button)findViewById(R.id.b2);
		digit3Button = (Button)findViewById(R.id.b3);
		digit4Button = (Button)findViewById(R.id.b4);
		digit5Button = (Button)findViewById(R.id.b5);
		digit6Button = (Button)findViewById(R.id.b6);
		digit7Button = (Button)findViewById(R.id.b7);
		digit8Button = (Button)findViewById(R.id.b8);
		digit9Button = (Button)findViewById(R.id.b9);
		digit0Button = (Button)findViewById(R.id.b0);
		minusButton = (Button)findViewById(R.id.bminus);
		multiplyButton = (Button)findViewById(R.id.bmul);
		divideButton = (Button)findViewById(R.id.bdiv);
		powerButton = (Button)findViewById(R.id.bpower);
		dotButton = (Button)findViewById(R.id.bdot);
		editText = (EditText)findViewById(R.id.et);
		deleteImageView = (ImageView)findViewById(R.id.del);
		// Delete uses a touch listener instead of a click listener because it needs the separate
		// down, up and cancel events to time a hold.
		deleteImageView.setOnTouchListener(this);

		sinButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cosButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		openButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		xButton.setOnClickListener(this);
		sqrtButton.setOnClickListener(this);
		tanButton.setOnClickListener(this);
		cotButton.setOnClickListener(this);
		secButton.setOnClickListener(this);
		cosecButton.setOnClickListener(this);
		asinButton.setOnClickListener(this);
		acosButton.setOnClickListener(this);
		atanButton.setOnClickListener(this);
		logButton.setOnClickListener(this);
		lnButton.setOnClickListener(this);
		absButton.setOnClickListener(this);
		ceilButton.setOnClickListener(this);
		floorButton.setOnClickListener(this);
		piImageView.setOnClickListener(this);

		eButton.setOnClickListener(this);

		digit1Button.setOnClickListener(this);
		digit2Button.setOnClickListener(this);
		digit3Button.setOnClickListener(this);
		digit4Button.setOnClickListener(this);
		digit5Button.setOnClickListener(this);
		digit6Button.setOnClickListener(this);
		digit7Button.setOnClickListener(this);
		digit8Button.setOnClickListener(this);
		digit9Button.setOnClickListener(this);
		digit0Button.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		multiplyButton.setOnClickListener(this);
		divideButton.setOnClickListener(this);
		powerButton.setOnClickListener(this);
		dotButton.setOnClickListener(this);

		// The caller must supply the string extras "key" (starting text) and "type" (variable
		// mode); both are dereferenced below.
		Bundle extras = getIntent().getExtras();
		expression = extras.getString("key");
		mode = extras.getString("type");

		if(mode.equals("fx"))
		{
			// The label uses the same mode test as the R.id.x case in onClick, so the key shows
			// the letter it inserts.
			xButton.setText("x");
		}
		else
		{
			xButton.setText("t");
		}

		editText.setText(expression);
		editText.setSelection(expression.length());
		editText.setClickable(true);
		// Tapping the field hides the system soft keyboard, which leaves this activity's keys as
		// the input.
		editText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			}
		});


		handler = new Handler();

		// Posted 500 ms after the delete key goes down. If the key is released or cancelled first,
		// onTouch removes it and the repeat never starts.
		deleteRunnable=new Runnable() {

			@Override
			public void run() {
				longdelete();
			}
		};

		// Posted by the repeat thread on each tick, so the deletion itself runs on the UI thread,
		// where the EditText may be touched.
		updateRunnable=new Runnable() {

			@Override
			public void run() {
				updatedelete();
			}
		};


	}

	/**
	 * Removes the character just before the cursor; with the cursor at 0, nothing is deleted.
	 * Example: "sin(x" with the cursor at 5 deletes the range 4..5 and leaves "sin(".
	 */
	private void updatedelete() {

		selectionStart = editText.getSelectionStart();
		editable = editText.getText();
		if (editable != null && selectionStart > 0)
		{
			editable.delete(selectionStart - 1, selectionStart);       
		}
		// expression is kept equal to the field after every edit.
		expression=editable.toString();

	}
	/**
	 * Starts a new thread that posts one updatedelete to the UI handler every 50 ms until released
	 * becomes 1, so a hold deletes about twenty characters per second. Each hold starts its own
	 * thread, and the loop ends at its first check after a release or cancel.
	 */
	private void longdelete() {
		new Thread(new Runnable() {
			public void run() {

				while(released != 1)
				{

					try {
						// Exceptions from the sleep are ignored, so an interrupt only shortens one
						// tick and does not end the loop.
						Thread.sleep(50);
					} catch (Exception e) {

					}
					handler.post(updateRunnable);
				}
			}
		}).start();

	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v)
	{ 

		// Read before the switch so every insert lands at the current cursor. If a range is
		// selected, the token goes in at its start and the selected text stays.
		selectionStart = editText.getSelectionStart();
		editable = editText.getText();
		vibrator.vibrate(30);

		switch (v.getId())
		{

		// Finishing right after setResult delivers the text under "answer" to the activity that
		// started this one.
		case R.id.ok:

			Intent resultIntent = new Intent();

			Bundle bundle = new Bundle();
			// The field itself is returned, so an edit made without a key, such as a paste, is kept.
			bundle.putString("answer", editText.getText().toString());
			resultIntent.putExtras(bundle);
			setResult(RESULT_OK, resultIntent);	
			finish();
			break;

		// Function keys insert the name with its opening parenthesis, so the user types the
		// argument and then presses the ) key. Only the close key inserts ")".
		case R.id.sqrt: 

			editable.insert(selectionStart, "sqrt(");
			expression = editable.toString();

			break;

		case R.id.open:

			editable.insert(selectionStart, "(");
			expression=editable.toString();

			break;

		case R.id.close:

			editable.insert(selectionStart, ")");
			expression=editable.toString();
			break;

		case R.id.sin:	

			editable.insert(selectionStart, "sin(");
			expression=editable.toString();

			break;

		case R.id.abs:

			editable.insert(selectionStart, "abs(");
			expression=editable.toString();

			break;
			
		case R.id.ceil:

			editable.insert(selectionStart, "ceil(");
			expression=editable.toString();

			break;
		case R.id.floor:

			editable.insert(selectionStart, "floor(");
			expression=editable.toString();

			break;

		case R.id.cos: 

			editable.insert(selectionStart,  "cos(");
			expression=editable.toString();

			break;

		case R.id.tan: 

			editable.insert(selectionStart, "tan(");
			expression=editable.toString();

			break;

		case R.id.cot: 

			editable.insert(selectionStart, "cot(");
			expression=editable.toString();

			break;

		case R.id.sec: 

			editable.insert(selectionStart, "sec(");
			expression=editable.toString();

			break;

		case R.id.cosec: 

			editable.insert(selectionStart, "cosec(");
			expression=editable.toString();

			break;

		case R.id.asin: 

			editable.insert(selectionStart, "asin(");
			expression=editable.toString();

			break;

		case R.id.acos: 

			editable.insert(selectionStart, "acos(");
			expression=editable.toString();

			break;

		case R.id.atan: 

			editable.insert(selectionStart, "atan(");
			expression=editable.toString();

			break;

		case R.id.pi: 

			editable.insert(selectionStart, "pi");
			expression=editable.toString();

			break;

		case R.id.log: 

			editable.insert(selectionStart, "log(");
			expression=editable.toString();

			break;

		case R.id.ln: 

			editable.insert(selectionStart, "ln(");
			expression=editable.toString();

			break;

		case R.id.e: 

			editable.insert(selectionStart, "e");
			expression=editable.toString();

			break;
			
		case R.id.bdot: 

			editable.insert(selectionStart, ".");
			expression=editable.toString();

			break;

		// Inserts the same letter the key's label shows, chosen by the mode read in onCreate.
		case R.id.x: 

			if(mode.equals("fx"))
				editable.insert(selectionStart, "x");
			else
				editable.insert(selectionStart, "t");

			expression=editable.toString();

			break;

		case R.id.b1: 

			editable.insert(selectionStart, "1");
			expression=editable.toString();

			break;

		case R.id.b2: 

			editable.insert(selectionStart, "2");
			expression=editable.toString();

			break;

		case R.id.b3: 

			editable.insert(selectionStart, "3");
			expression=editable.toString();

			break;

		case R.id.b4: 

			editable.insert(selectionStart, "4");
			expression=editable.toString();

			break;

		case R.id.b5: 

			editable.insert(selectionStart, "5");
			expression=editable.toString();

			break;

		case R.id.b6: 

			editable.insert(selectionStart, "6");
			expression=editable.toString();

			break;

		case R.id.b7: 

			editable.insert(selectionStart, "7");
			expression=editable.toString();

			break;

		case R.id.b8: 

			editable.insert(selectionStart, "8");
			expression=editable.toString();

			break;

		case R.id.b9: 

			editable.insert(selectionStart, "9");
			expression=editable.toString();

			break;

		case R.id.b0: 

			editable.insert(selectionStart, "0");
			expression=editable.toString();

			break;

		case R.id.bplus: 

			editable.insert(selectionStart, "+");
			expression=editable.toString();

			break;

		case R.id.bminus: 

			editable.insert(selectionStart, "-");
			expression=editable.toString();

			break;

		case R.id.bmul: 

			editable.insert(selectionStart, "*");
			expression=editable.toString();

			break;

		case R.id.bdiv: 

			editable.insert(selectionStart, "/");
			expression=editable.toString();

			break;

		// Power inserts "^(" so the exponent is grouped. For example, pressing 2, power, 3, )
		// gives "2^(3)".
		case R.id.bpower: 

			editable.insert(selectionStart, "^(");
			expression=editable.toString();

			break;


		default:
			break;

		}
	}


	/**
	 * Returning true keeps the gesture's later events coming to this view. released is cleared on
	 * every event, so a move during a hold keeps the repeat running.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 

	{
		released = 0 ;
		switch (event.getAction()) 
		{ 

		// A tap shorter than 500 ms never runs deleteRunnable, so it deletes exactly one
		// character, and only on release.
		case MotionEvent.ACTION_DOWN:
			vibrator.vibrate(30);
			selectionStart = editText.getSelectionStart();
			editable = editText.getText();
			handler.postDelayed(deleteRunnable, 500);
			break; 

		case MotionEvent.ACTION_UP:
			// Setting released first stops the repeat loop. The release then deletes one more
			// character, so a hold removes the repeated characters plus one.
			released = 1;
			selectionStart = editText.getSelectionStart();
			editable = editText.getText();
			if (editable != null && selectionStart > 0)
			{
				editable.delete(selectionStart - 1, selectionStart);       
			}
			expression=editable.toString();

			// Cancels a repeat that is still waiting to start, which happens for a tap released
			// before 500 ms.
			handler.removeCallbacks(deleteRunnable);
			break;

		// A cancelled gesture ends the repeat as a release does, but deletes nothing.
		case MotionEvent.ACTION_CANCEL:
			released = 1;
			handler.removeCallbacks(deleteRunnable);
			break;

		case MotionEvent.ACTION_MOVE:
			break;                
		} 
		return true;
	}
}
