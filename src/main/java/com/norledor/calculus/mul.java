/*
 * Row-by-column product in which each entry sums M1[r][k]*M2[k][c] over M1's columns, starting
 * from Java's zero-filled array.
 */
package com.norledor.calculus;

class mul
{
	double[][] multiply(double[][] M1, double[][] M2)
	{
		int m1 = M1.length;
		int m2 = M2[0].length;
		int rM1, cM2, rM2;
		double[][] M = new double[m1][m2];
		for(rM1=0; rM1<M1.length; rM1++)
		{
			for(cM2=0; cM2<M2[0].length; cM2++)
			{
				for(rM2=0; rM2<M1[0].length; rM2++)
				{
					M[rM1][cM2] += M1[rM1][rM2] * M2[rM2][cM2];
				}
			}
		}
		return M;
	}
}
