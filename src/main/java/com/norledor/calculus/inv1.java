/*
 * Builds the inverse as the adjugate from adj2, with every entry divided by the determinant from
 * det1.
 */
package com.norledor.calculus;

class inv1 {
	double[][] inverse(double[][] matrix, int size) {
		adj2 adj = new adj2();
		det1 d = new det1();
		double[][] matrixInverse = adj.adjugate(matrix, size);
		double determinant = d.determinant(matrix, size);
		int i, j;
		for(i=0; i<size; i++)
		{
			for(j=0; j<size; j++)
			{
				matrixInverse[i][j] = matrixInverse[i][j]/determinant;
			}
		}
		return matrixInverse;
	}
}
