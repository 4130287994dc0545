package com.norledor.calculus;

class add {
	/**
	 * Element-wise sum into a new matrix, the twin of sub1.subtract. Rows come from M1 and columns
	 * from M2, so both operands must have the same shape.
	 */
	double[][] add(double[][] M1, double[][] M2) {
		int rO, cO;
		int m = M1.length;
		int n = M2[0].length;
		double[][] M = new double[m][n];
		for (rO = 0; rO < M1.length; rO++) {

			for (cO = 0; cO < M2[0].length; cO++) {
				M[rO][cO] = M1[rO][cO] + M2[rO][cO];
			}
		}
		return M;
	}
}
