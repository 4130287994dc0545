/*
 * Lets the user enter a function and two integration limits, each through its own keypad activity,
 * then computes the definite integral off the UI thread and shows the formatted result. Tapping
 * one of the three read-only fields opens Keyb or Keyintegral with request code 1111, 2222 or
 * 3333. onActivityResult writes each returned string back into the matching field. The calculate
 * button copies the fields into functionText, lowerLimit and upperLimit, and the calc task later
 * reads those fields directly, so they must be set before it starts.
 */
package com.norledor.calculus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class definite extends ActionBarProgressActivity implements View.OnClickListener, View.OnTouchListener {
	Button calcButton;
	EditText etInput, fromField, toField;
	TextView outputView;
	String functionText, lowerLimit, upperLimit, resultText,tempText;
	Dialog progressDialog;
	Vibrator vibrator ;
	Integrate integrator= new Integrate();
	ExpressionEvaluator evaluator=new ExpressionEvaluator();
	
	@Override
	public void onResume() {
	  super.onResume();  // Always call the superclass method first

	}
	public void onBackPressed() {
		// The ad SDK is told about the back press before the activity's default back handling
		// runs.
		StartAppAd.onBackPressed(this);
		 super.onBackPressed();
	}
	@Override
	protected void onPause() {
		super.onPause();
		
	  
	}
	@Override
	public void onDestroy() {
		  super.onDestroy();  // Always call the superclass
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.integratemenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.inteexit:
			definite.this.finish();
			break;

		case R.id.intereset:
			etInput.setText("");
			fromField.setText("");
			toField.setText("");
			lowerLimit = upperLimit = functionText = "";
			outputView.setText("");
			break;

		}
		return false;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppAd.init(this, "YOUR_DEVELOPER_ID","YOUR_APP_ID"); 
		setContentView(R.layout.integrate);
		
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		etInput = (EditText) findViewById(R.id.etint);
		fromField = (EditText) findViewById(R.id.from);
		toField = (EditText) findViewById(R.id.to);
		outputView = (TextView) findViewById(R.id.integrateouput);
		calcButton =  (Button) findViewById(R.id.intercalc);
		calcButton.setOnClickListener(this);
		etInput.setOnClickListener(this);
		fromField.setOnClickListener(this);
		toField.setOnClickListener(this);
		// Non-focusable fields keep the soft keyboard closed and deliver the first tap to onClick,
		// which opens the keypad activity instead.
		etInput.setFocusable(false);
		fromField.setFocusable(false);
		toField.setFocusable(false);
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.intercalc: {
			// vibration
			vibrator.vibrate(30);
			functionText = etInput.getText().toString();
			lowerLimit = fromField.getText().toString();
			upperLimit = toField.getText().toString();
			// The empty checks run first, so the evaluator never receives a blank limit.
			if (functionText.equals("") || lowerLimit.equals("")
					|| upperLimit.equals(""))
				Toast.makeText(this, "Some entries are missing",
						Toast.LENGTH_LONG).show();
			else {
				// Each limit is evaluated as an expression with 1.0 as the second argument. Only a
				// strictly greater lower limit is rejected, so equal limits still go on to the
				// integrator.
				if(evaluator.evaluate(lowerLimit, 1.0) > evaluator.evaluate(upperLimit, 1.0)){
					Toast.makeText(this, "Upper limit is less than lower limit!!!",
							Toast.LENGTH_LONG).show();
				}
				else
				new calc().execute(functionText);
			}
		}
			break;
		case R.id.etint: {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
			tempText = etInput.getText().toString();
			Bundle b = new Bundle();
			// The keypad starts from the current text under "key", and for request code 1111 its
			// result comes back under "answer".
			b.putString("key", tempText);
			b.putString("type", "fx");
			Intent intent = new Intent(definite.this, Keyb.class);
			intent.putExtras(b);
			// The request code is what onActivityResult uses to decide which field to fill.
			startActivityForResult(intent, 1111);
		}
			break;
		case R.id.from:{
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(fromField.getWindowToken(), 0);
				tempText = fromField.getText().toString();
				Bundle b = new Bundle();
				// Both limit fields use Keyintegral with the same "igiv" and "irec" keys, so only
				// the request code (2222 here, 3333 for the upper limit) tells their results
				// apart.
				b.putString("igiv", tempText);
				Intent intent = new Intent(definite.this, Keyintegral.class);
				intent.putExtras(b);
				startActivityForResult(intent, 2222);
			}
			break;

		case R.id.to: {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(toField.getWindowToken(), 0);
			tempText = toField.getText().toString();
			Bundle b = new Bundle();
			b.putString("igiv", tempText);
			Intent intent = new Intent(definite.this, Keyintegral.class);
			intent.putExtras(b);
			startActivityForResult(intent, 3333);
		}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled keypad session leaves every field as it was.
		if (resultCode == RESULT_OK) {
			Bundle b = data.getExtras();
			if (requestCode == 1111) {
				tempText = b.getString("answer");
				etInput.setText(tempText);
				// Puts the cursor after the returned text.
				etInput.setSelection(tempText.length());
			} 
			else if (requestCode == 2222){
				tempText = b.getString("irec");
				fromField.setText(tempText);
				fromField.setSelection(tempText.length());
			}
			else if (requestCode == 3333){
				tempText = b.getString("irec");
				toField.setText(tempText);
				toField.setSelection(tempText.length());
			}
		}
	}

	/**
	 * Runs the integration in the background. onPreExecute shows the blocking dialog on the UI
	 * thread, doInBackground computes, and onPostExecute passes the text to showResult, which
	 * dismisses that same dialog.
	 */
	public class calc extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return compute(params);
		}

		protected void onPostExecute(String result) {
			showResult(result);
		}

		@Override
		protected void onCancelled() {
		}

		protected void showResult(String result) {
			// progressDialog is the field created in onPreExecute, so this depends on onPreExecute
			// having run for this task.
			progressDialog.dismiss();
			outputView.setText(result);

		}

		@Override
		protected void onPreExecute() {

			progressDialog = new Dialog(definite.this);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progressDialog.setContentView(R.layout.integratedialog);
			// Not cancellable, so the back button cannot close the dialog while the integral is
			// being computed.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		/**
		 * Ignores its arguments and reads the activity's fields, which onClick set just before
		 * starting the task.
		 */
		protected String compute(String... string) {
			// The upper limit is passed before the lower one, and the text is also kept in
			// resultText.
			resultText = integrator.formatDefiniteIntegral(functionText, upperLimit,
					lowerLimit);
			return resultText;
		}
	}
}
