/*
 * Opens a screen whose content comes entirely from the mvt layout resource.
 */
package com.norledor.calculus;

import android.os.Bundle;

public class Mvt extends ActionBarProgressActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvt);
    }

}
