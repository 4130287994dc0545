package com.norledor.calculus;

/**
 * Keypad for one matrix entry: Keymatrix1's keys and layout, started from the string under "giv"
 * and returning the edited text under "rec" with RESULT_OK.
 */
public class Keymatrix extends Keymatrix1 {
	public Keymatrix() {
		inKey = "giv";
		outKey = "rec";
	}
}
