/*
 * Shows the rolles layout as a static screen and adds nothing beyond setting the content view.
 */
package com.norledor.calculus;

import android.os.Bundle;

public class Rolles extends ActionBarProgressActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rolles);
	}

}
