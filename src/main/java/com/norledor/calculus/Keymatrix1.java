/*
 * Full-screen key pad for typing an expression from the letters A to F, digits, operators, round
 * and square brackets, comma and dot. The caller passes the starting text under inKey, and
 * onCreate shows it with the caret at the end. Each tap in onClick inserts its symbol at the caret
 * or deletes the character before it. Done sends the field's text back as RESULT_OK under outKey
 * and closes the screen. Tapping the field hides the soft keyboard, so these keys are the only
 * input.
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

public class Keymatrix1 extends Activity implements View.OnClickListener{
   
	EditText editText;
	Button buttonA;
	Button buttonB;
	Button buttonC;
	Button buttonD;
	Button buttonE;
	Button buttonF;
	Button plusButton;
	Button minusButton;
	Button mulButton;
	Button divideButton;
	Button powerButton;
	Button openButton;
	Button closeButton;
	Button openSquareButton;
	Button closeSquareButton;
	Button deleteButton;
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
	Button dotButton;
	Button commaButton;
	/**
	 * Copy of the field's contents, filled from the extra in onCreate and refreshed after each
	 * key; Done does not read it.
	 */
	String text;
	// The extras the text comes in and goes back under; Keymatrix uses its own.
	String inKey = "key1", outKey = "key2";
	/**
	 * Both are re-read at the start of each onClick, so a caret the user moved by touching the
	 * field is honoured.
	 */
	Editable editable;
	int cursorPosition;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.matrixkeyboard1);
		buttonA=(Button)findViewById(R.id.mA);
		buttonB=(Button)findViewById(R.id.mB);
		plusButton=(Button)findViewById(R.id.m1plus);
		minusButton=(Button)findViewById(R.id.m1minus);
		buttonC=(Button)findViewById(R.id.mC);
		buttonD=(Button)findViewById(R.id.mD);
		mulButton=(Button)findViewById(R.id.m1mul);
		divideButton=(Button)findViewById(R.id.m1divide);
		buttonE=(Button)findViewById(R.id.mE);
		buttonF=(Button)findViewById(R.id.mF);
		powerButton=(Button)findViewById(R.id.m1power);
		openButton=(Button)findViewById(R.id.m1open);
		closeButton=(Button)findViewById(R.id.m1close);
		deleteButton=(Button)findViewById(R.id.m1delete);
		doneButton=(Button)findViewById(R.id.m1done);
		button0=(Button)findViewById(R.id.m10);
		button1=(Button)findViewById(R.id.m11);
		button2=(Button)findViewById(R.id.m12);
		button3=(Button)findViewById(R.id.m13);
		button4=(Button)findViewById(R.id.m14);
		button5=(Button)findViewById(R.id.m15);
		button6=(Button)findViewById(R.id.m16);
		button7=(Button)findViewById(R.id.m17);
		button8=(Button)findViewById(R.id.m18);
		button9=(Button)findViewById(R.id.m19);
		commaButton=(Button)findViewById(R.id.m1comma);
		dotButton=(Button)findViewById(R.id.m1dot);
		openSquareButton=(Button)findViewById(R.id.m1sopen);
		closeSquareButton=(Button)findViewById(R.id.m1sclose);
		editText=(EditText)findViewById(R.id.met1);
		buttonA.setOnClickListener(this);
		buttonB.setOnClickListener(this);
		buttonC.setOnClickListener(this);
		buttonD.setOnClickListener(this);
		buttonE.setOnClickListener(this);
		buttonF.setOnClickListener(this);
		plusButton .setOnClickListener(this);
		minusButton.setOnClickListener(this);
		mulButton.setOnClickListener(this);
		divideButton.setOnClickListener(this);
		powerButton.setOnClickListener(this);
		openButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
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
		commaButton.setOnClickListener(this);
		dotButton.setOnClickListener(this);
		openSquareButton.setOnClickListener(this);
		closeSquareButton.setOnClickListener(this);
		
		// A missing extras bundle or a missing string under inKey throws here or at text.length(),
		// so the caller must supply one. An empty string is accepted and leaves the caret at 0.
		Bundle bundle = this.getIntent().getExtras();
		text=bundle.getString(inKey);
		editText.setText(text);
		editText.setSelection(text.length());
		
		// to disable the soft keyboard from opening..
		editText.setClickable(true);
		editText.setOnClickListener(new View.OnClickListener()   
		    { @Override
		        public void onClick(View v)
		        { ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0); } });
		
	}
	@Override
	public void onClick(View v) {
		// getSelectionStart gives the start of any selected range, so symbols go in before a
		// selection and never replace it.
		cursorPosition=editText.getSelectionStart();
		editable=editText.getText();
		switch (v.getId()) {
		// Symbols go in exactly as typed, and nothing checks that brackets balance or that the
		// result parses. For example, caret at 1 in "AB" and "+" gives "A+B", and a stray "]" is
		// accepted too.
		case R.id.mA : editable.insert(cursorPosition,"A");
		                          text=editable.toString();
		                        break;
		case R.id.mB : editable.insert(cursorPosition,"B");
                                  text=editable.toString();
                                break;
		case R.id.mC : editable.insert(cursorPosition,"C");
                                  text=editable.toString();
                                break;
		case  R.id.mD: editable.insert(cursorPosition,"D");
                                  text=editable.toString();
                                break;
		case R.id.mE :  editable.insert(cursorPosition,"E");
                                   text=editable.toString();
                                 break;
		case R.id.mF :   editable.insert(cursorPosition,"F");
		                        text=editable.toString();
		                        break;
		case R.id.m10:         editable.insert(cursorPosition,"0");
                            text= editable.toString();
		                       break;
		case R.id.m11 : editable.insert(cursorPosition,"1");
		                    text= editable.toString();
		                       break;
		case R.id.m12 : editable.insert(cursorPosition,"2");
                            text= editable.toString();
		                       break;
		case R.id.m13 : editable.insert(cursorPosition,"3");
                            text= editable.toString();
		                       break;
		case R.id.m14 : editable.insert(cursorPosition,"4");
                            text= editable.toString();
		                       break;
		case R.id.m15 : editable.insert(cursorPosition,"5");
                            text= editable.toString();
		                       break;
		case R.id.m16 : editable.insert(cursorPosition,"6");
                            text= editable.toString();
		                       break;
		case R.id.m17 : editable.insert(cursorPosition,"7");
                            text= editable.toString();
		                       break;
		case R.id.m18 : editable.insert(cursorPosition,"8");
                            text= editable.toString();
		                       break;
		case R.id.m19 : editable.insert(cursorPosition,"9");
                            text= editable.toString();
		                       break;
		case R.id.m1plus : editable.insert(cursorPosition,"+");
                                  text=editable.toString();
		                       break;
		case R.id.m1minus : editable.insert(cursorPosition,"-");
                                     text=editable.toString();
		                       break;
		case R.id.m1mul : editable.insert(cursorPosition,"*");
                                 text=editable.toString();
		                      break;
		case R.id.m1divide : editable.insert(cursorPosition,"/");
                                    text=editable.toString();
		                         break;
		// Power is entered as a literal ^; this screen does no evaluation.
		case R.id.m1power: editable.insert(cursorPosition,"^");
                                   text=editable.toString();
		                          break;
		case R.id.m1open : editable.insert(cursorPosition,"(");
                               text=editable.toString();
		                        break;
		case R.id.m1close : editable.insert(cursorPosition,")");
                                   text=editable.toString();
		                            break;
		// Square brackets and the comma are plain characters like the rest; what they group or
		// separate is not checked here.
		case R.id.m1sopen: editable.insert(cursorPosition,"[");
                           text=editable.toString();
		                        break;
		case R.id.m1sclose : editable.insert(cursorPosition,"]");
                                    text=editable.toString();
		                            break;
		case R.id.m1comma :  editable.insert(cursorPosition,",");
                                  text=editable.toString();
		                          break;
		case R.id.m1dot : editable.insert(cursorPosition,".");
                               text=editable.toString();
		                          break;
		// Removes the one character before the caret; at position 0, or with an empty field,
		// nothing changes. For example, caret at 3 in "A+B" gives "A+".
		case R.id.m1delete:
		                    if(editable!=null && cursorPosition>0)
		                    	editable.delete(cursorPosition-1, cursorPosition);
		                    text=editable.toString();
		                    break;
		// Done returns the field itself, so an edit made without a key, such as a paste, is kept.
		case R.id.m1done :
				// The fresh intent carries only the outKey string, and setResult comes before
				// finish so the caller receives it.
				Intent resultIntent = new Intent();
			    Bundle bundle = new Bundle();
			    bundle.putString(outKey, editText.getText().toString());
			    resultIntent.putExtras(bundle);
			    setResult(RESULT_OK, resultIntent);
			    finish();
			                     
		
		// Done has no break, so it continues here, where default only breaks.
		default:
			break;
		}
		
		}
		
	}
