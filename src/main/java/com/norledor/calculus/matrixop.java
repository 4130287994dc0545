/*
 * Removes every space from the input and evaluates the remainder with matrixop1.
 */
package com.norledor.calculus;

class matrixop {
	double[][] parse(String str) {
		String rawInput = "";
		matrixop1 mParser = new matrixop1();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c != ' ') {
				rawInput += c;
			}
		}
		return mParser.parseExpression(rawInput);
	}
}
