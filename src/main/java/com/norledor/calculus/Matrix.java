package com.norledor.calculus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Matrix extends ActionBarProgressActivity implements View.OnClickListener{

	// ids for view entities
	Button addButton;
	Button popButton;
	Button submitButton;
	CheckBox determinantBox;
	CheckBox inverseBox;
	CheckBox adjointBox;
	TextView labelA;
	TextView labelB;
	TextView labelC;
	TextView labelD;
	TextView labelE;
	TextView labelF;
	EditText entryA;
	EditText entryB;
	EditText entryC;
	EditText entryD;
	EditText entryE;
	EditText entryF;
	EditText equationField;

	// string to hold current item, used for viewing and editing
	String currentInput;

	// to be used for the keyboard
	InputMethodManager inputManager;

	// to keep track of which editText field is being used
	int editTarget;

	// lists used for multiple inputs
	ArrayList<LinearLayout> rowLayouts;
	ArrayList<EditText> entryFields;

	// Simplify object to parse expressions
	Simplify simplifier = new Simplify();
	int index;

	// ArrayList to hold parsed expressions
	ArrayList<String> parsedRows;

	// represents number of visible input rows
	int rowCount;
	
	// counts how often each check box is clicked
	int determinantClicks = 0;
	int inverseClicks = 0;
	int adjointClicks = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matrix);
		
		rowLayouts = new ArrayList<LinearLayout>();
		entryFields = new ArrayList<EditText>();
		parsedRows = new ArrayList<String>();

		rowCount = 1;

		// find all components
		addButton = (Button) findViewById(R.id.badd);
		popButton = (Button) findViewById(R.id.bpop);
		submitButton = (Button) findViewById(R.id.bsubmit);
		determinantBox = (CheckBox) findViewById(R.id.sd);
		inverseBox = (CheckBox) findViewById(R.id.si);
		adjointBox = (CheckBox) findViewById(R.id.sa);
		
		// add OnClickListener for each button
		addButton.setOnClickListener(this);
		popButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		inputManager = (InputMethodManager) this.getSystemService(
				INPUT_METHOD_SERVICE);
		determinantBox.setOnClickListener(this);
		inverseBox.setOnClickListener(this);
		adjointBox.setOnClickListener(this);
		
		// find the EditText views
		entryA = (EditText)findViewById(R.id.eta);
		entryB = (EditText)findViewById(R.id.etb);
		entryC = (EditText)findViewById(R.id.etc);
		entryD = (EditText)findViewById(R.id.etd);
		entryE = (EditText)findViewById(R.id.ete);
		entryF = (EditText)findViewById(R.id.etf);
		// find the TextViews
		labelA = (TextView)findViewById(R.id.ta);
		labelB = (TextView)findViewById(R.id.tb);
		labelC = (TextView)findViewById(R.id.tc);
		labelD = (TextView)findViewById(R.id.td);
		labelE = (TextView)findViewById(R.id.te);
		labelF = (TextView)findViewById(R.id.tf);
		// find the equationField
		equationField = (EditText)findViewById(R.id.eteq);

		// add OnClickListener for each EditText
		entryA.setOnClickListener(this);
		entryB.setOnClickListener(this);
		entryC.setOnClickListener(this);
		entryD.setOnClickListener(this);
		entryE.setOnClickListener(this);
		entryF.setOnClickListener(this);
		equationField.setOnClickListener(this);

		// make all non-focusable to prevent the keyboard from appearing
		entryA.setFocusable(false);
		entryB.setFocusable(false);
		entryC.setFocusable(false);
		entryD.setFocusable(false);
		entryE.setFocusable(false);
		entryF.setFocusable(false);
		equationField.setFocusable(false);

		// add the initial edit field into the list for counting
		entryFields.add(entryA);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.badd:
			// Six rows is the limit, matching the six fields A to F.
			if(rowCount < 6) {
				rowCount++;
				if(rowCount == 2) {
					labelB.setVisibility(View.VISIBLE);
					entryB.setVisibility(View.VISIBLE);
					entryFields.add(entryB);
				}
				if(rowCount == 3) {
					labelC.setVisibility(View.VISIBLE);
					entryC.setVisibility(View.VISIBLE);
					entryFields.add(entryC);
				}
				if(rowCount == 4) {
					labelD.setVisibility(View.VISIBLE);
					entryD.setVisibility(View.VISIBLE);
					entryFields.add(entryD);
				}
				if(rowCount == 5) {
					labelE.setVisibility(View.VISIBLE);
					entryE.setVisibility(View.VISIBLE);
					entryFields.add(entryE);
				}
				if(rowCount == 6) {
					labelF.setVisibility(View.VISIBLE);
					entryF.setVisibility(View.VISIBLE);
					entryFields.add(entryF);
				}
			}
			break;
		case R.id.bpop:
			// prevents invalid size row counts
			// more than 6 rows is not accepted and is changed to 6
			if(rowCount > 6) {
				rowCount = 6;
			}
			// number of rows must be at least 1
			if(rowCount > 1) {
				rowCount--;
			}
			// removes the last field added to the ArrayList
			if(entryFields.size() > rowCount) {
				entryFields.remove(entryFields.size()-1);
			}
			// the layout becomes invisible according to
			// the number of rows currently set
			if(rowCount+1 == 2) {
				labelB.setVisibility(View.INVISIBLE);
				entryB.setVisibility(View.INVISIBLE);
				entryB.setText("");
			}
			if(rowCount+1 == 3) {
				labelC.setVisibility(View.INVISIBLE);
				entryC.setVisibility(View.INVISIBLE);
				entryC.setText("");
			}
			if(rowCount+1 == 4) {
				labelD.setVisibility(View.INVISIBLE);
				entryD.setVisibility(View.INVISIBLE);
				entryD.setText("");
			}
			if(rowCount+1 == 5) {
				labelE.setVisibility(View.INVISIBLE);
				entryE.setVisibility(View.INVISIBLE);
				entryE.setText("");
			}
			if(rowCount+1 == 6) {
				labelF.setVisibility(View.INVISIBLE);
				entryF.setVisibility(View.INVISIBLE);
				entryF.setText("");
			}
			break;
		case R.id.bsubmit:
			// Rows are parsed in order, so parsedRows index 0 is row A and the letter mapping
			// below lines up with it.
			parsedRows.clear();
			// reading in the inputs
			// each input is placed into the intermediate storage array "parsedRows"
			for(index=1; index<=rowCount; index++) {
				parsedRows.add(simplifier.evaluateBracketTerms(entryFields.get(index-1).getText().toString()));
			}
			equation = equationField.getText().toString();
			equationLength = equation.length();

			// clear the string to be outputted
			result = "";

			// runs if the equation is present
			if(equationLength != 0) {
				// compares each character in string to see what it is
				for(index = 0; index < equationLength; index++) {
					currentChar = equation.charAt(index);
					int characterCode = currentChar;
					// capital letters refer to the matrix rows by position
					if(characterCode >= 65 && characterCode <= 90) {
						characterCode -= 65;
						// A letter for a row not added, or left empty, has no matrix to stand for.
						if(characterCode >= parsedRows.size() || entryFields.get(characterCode).length() == 0) {
							Toast.makeText(this, "Some entries are missing", Toast.LENGTH_LONG).show();
							return;
						}
						result = result + parsedRows.get(characterCode);
					}
					else {
						// Every other character is copied as is, so "A*B" becomes the text of row
						// one, then '*', then the text of row two.
						result += currentChar;
					}
				}
			}
			// uses the first cell in case an equation is not present
			if(equationLength == 0) {
				if(entryA.length() == 0) {
					Toast.makeText(this, "Some entries are missing", Toast.LENGTH_LONG).show();
					return;
				}
				result = parsedRows.get(0);
			}
			Bundle canvasExtras = new Bundle();
			
			
			//sending the clicks to the next activity
			canvasExtras.putString("str", result);
			// These are click counts, not checked states, and are sent unchanged.
			canvasExtras.putInt("r1", determinantClicks);
			canvasExtras.putInt("r2", inverseClicks);
			canvasExtras.putInt("r3", adjointClicks);
			if(equationLength !=0){
			canvasExtras.putString("equa",equation);
			}
			// With no equation, "equa" carries the first row's result, so the receiving activity
			// always gets that key.
			if(equationLength ==0){
				canvasExtras.putString("equa", result);
			}
			Intent canvasIntent = new Intent(this, Matrixcanvas.class);
			canvasIntent.putExtras(canvasExtras);
			startActivity(canvasIntent);
			
			break;
			
			
		case R.id.sd:
			determinantClicks++;
			break;
		case R.id.si:
			inverseClicks++;
			break;
		case R.id.sa:
			adjointClicks++;
			break;
		case R.id.eta:
			inputManager.hideSoftInputFromWindow(entryA.getWindowToken(),
					0);
			currentInput = entryA.getText().toString();
			// This must be set before the keyboard activity starts, because onActivityResult reads
			// it to find the field to fill.
			editTarget = 1;

			Bundle extrasA = new Bundle();
			extrasA.putString("giv", currentInput);
			Intent intentA = new Intent(this, Keymatrix.class);
			intentA.putExtras(extrasA);
			startActivityForResult(intentA, 0);

			break;
		case R.id.etb:
			entryB.setFocusable(true);
			inputManager.hideSoftInputFromWindow(entryB.getWindowToken(),
					0);
			currentInput = entryB.getText().toString();
			editTarget = 2;

			Bundle extrasB = new Bundle();
			extrasB.putString("giv", currentInput);
			Intent intentB = new Intent(this, Keymatrix.class);
			intentB.putExtras(extrasB);
			startActivityForResult(intentB, 0);
			
			break;
		case R.id.etc:
			inputManager.hideSoftInputFromWindow(entryC.getWindowToken(),
					0);
			currentInput = entryC.getText().toString();
			editTarget = 3;

			Bundle extrasC = new Bundle();
			extrasC.putString("giv", currentInput);
			Intent intentC = new Intent(this, Keymatrix.class);
			intentC.putExtras(extrasC);
			startActivityForResult(intentC, 0);
			
			break;
		case R.id.etd:
			inputManager.hideSoftInputFromWindow(entryD.getWindowToken(),
					0);
			currentInput = entryD.getText().toString();
			editTarget = 4;

			Bundle extrasD = new Bundle();
			extrasD.putString("giv", currentInput);
			Intent intentD = new Intent(this, Keymatrix.class);
			intentD.putExtras(extrasD);
			startActivityForResult(intentD, 0);
			
			break;
		case R.id.ete:
			inputManager.hideSoftInputFromWindow(entryE.getWindowToken(),
					0);
			currentInput = entryE.getText().toString();
			editTarget = 5;

			Bundle extrasE = new Bundle();
			extrasE.putString("giv", currentInput);
			Intent intentE = new Intent(this, Keymatrix.class);
			intentE.putExtras(extrasE);
			startActivityForResult(intentE, 0);
			
			break;
		case R.id.etf:
			inputManager.hideSoftInputFromWindow(entryF.getWindowToken(),
					0);
			currentInput = entryF.getText().toString();
			editTarget = 6;

			Bundle extrasF = new Bundle();
			extrasF.putString("giv", currentInput);
			Intent intentF = new Intent(this, Keymatrix.class);
			intentF.putExtras(extrasF);
			startActivityForResult(intentF, 0);

			break;
		case R.id.eteq:
			inputManager.hideSoftInputFromWindow(entryA.getWindowToken(),
					0);
			currentInput = equationField.getText().toString();
			editTarget = 7;

			Bundle equationExtras = new Bundle();
			// The equation field uses its own keyboard activity and passes its text under "key1"
			// rather than "giv".
			equationExtras.putString("key1", currentInput);
			Intent equationIntent = new Intent(this, Keymatrix1.class);
			equationIntent.putExtras(equationExtras);
			startActivityForResult(equationIntent, 0);

			break;

		}	
	}
	//used for receiving strings from the keyboard activity and putting it into a field
	@Override
		public void onActivityResult(int request, int result, Intent data) {
			super.onActivityResult(request, result, data);
			// editTarget was set when the keyboard activity was launched, and it picks which field
			// gets the returned text. Values 1 to 6 are entries A to F, and 7 is the equation
			// field.
			if(result==RESULT_OK){
				Bundle extras = data.getExtras();
				EditText activeText = new EditText(this);
				if(editTarget == 1) {
					activeText = entryA;
				}
				if(editTarget == 2) {
					activeText = entryB;
				}
				if(editTarget == 3) {
					activeText = entryC;
				}
				if(editTarget == 4) {
					activeText = entryD;
				}
				if(editTarget == 5) {
					activeText = entryE;
				}
				if(editTarget == 6) {
					activeText = entryF;
				}
				if(editTarget == 7) {
					activeText = equationField;
				}
				currentInput = extras.getString("rec");
				// The equation keyboard returns its text under "key2", while the entry keyboards
				// use "rec".
				if(editTarget == 7) {
					currentInput = extras.getString("key2");
				}
				activeText.setText(currentInput);
				// This moves the cursor to the end of the returned text.
				activeText.setSelection(currentInput.length());
			}
		}
		
		int equationLength;
		char currentChar;
		String equation = "";
		String result = "";
		String spareText1 = "";
		String spareText2 = "";
		String[] alphabet = new String[]{"A", "B", "C", "D", "E", "F", "G",
				"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
				"T", "U", "V", "W", "X", "Y", "Z"};
}
