/*
 * Returns a new matrix with every entry multiplied by the integer scalar, leaving M untouched.
 */
package com.norledor.calculus;

class matrixsc {
	double[][] scale(double[][] M, int scalar) {
		int m = M.length;
		int n = M[0].length;
		int rO, cO;
		double[][] M1 = new double[m][n];
		for (rO = 0; rO < M.length; rO++) {
			for (cO = 0; cO < M[0].length; cO++) {
				M1[rO][cO]=scalar*M[rO][cO];
			}
		}
		return M1;
	}
}
