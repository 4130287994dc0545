/*
 * An Application subclass that adds nothing to MultiDexApplication and inherits its multidex
 * setup.
 */
package com.norledor.calculus;

import android.support.multidex.MultiDexApplication;

public class CalculusApp extends MultiDexApplication {

}
