/*
 * Acts as a menu screen: four buttons, matched by view id in onClick, each start one activity,
 * namely Graph, definite, Baseconversion or Primefactorization. Back presses go first to
 * StartAppAd.onBackPressed and then to the normal back handling.
 */
package com.norledor.calculus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class Start extends ActionBarProgressActivity implements View.OnClickListener {
	Button fpButton, diButton, bcButton, pfButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		// Assign Buttons
		fpButton = (Button) findViewById(R.id.fp);
		diButton = (Button) findViewById(R.id.di);
		bcButton = (Button) findViewById(R.id.bc);
		pfButton = (Button) findViewById(R.id.pf);

		// Adding onClickListener to Buttons
		fpButton.setOnClickListener(this);
		diButton.setOnClickListener(this);
		bcButton.setOnClickListener(this);
		pfButton.setOnClickListener(this);

	}

	// onClickListener
	public void onClick(View arg0) {
		// Ids without a case do nothing.
		switch (arg0.getId()) {
		case R.id.fp:
			startActivity(new Intent(this, Graph.class));
			break;
			
		case R.id.di:
			startActivity(new Intent(this, definite.class));
			break;
			
		case R.id.bc:
			startActivity(new Intent(this, Baseconversion.class));
			break;
			
		case R.id.pf:
			startActivity(new Intent(this, Primefactorization.class));
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// The ad library's hook is called before the default back handling runs.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}
}
