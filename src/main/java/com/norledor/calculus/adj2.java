package com.norledor.calculus;

class adj2
{
	/**
	 * The adjugate: the transpose of the cofactor matrix, each cofactor the signed determinant of
	 * a minor from det1. A 1x1 matrix has the adjugate [[1]].
	 */
	double[][] adjugate(double[][] matrix, int size)
	{
		det1 d = new det1();
		double[][] adjugate = new double[size][size];
		if (size == 1)
		{
			adjugate[0][0] = 1;
			return adjugate;
		}
		double[][] minor = new double[size - 1][size - 1];
		for (int i = 0; i < size; i++)
		{
			for (int j = 0; j < size; j++)
			{
				// The minor of (i, j) leaves out row i and column j.
				for (int r = 0, mr = 0; r < size; r++)
				{
					if (r == i)
						continue;
					for (int c = 0, mc = 0; c < size; c++)
					{
						if (c != j)
							minor[mr][mc++] = matrix[r][c];
					}
					mr++;
				}
				// Transposed: the cofactor of (i, j) goes to (j, i).
				adjugate[j][i] = ((i + j) % 2 == 0 ? 1 : -1) * d.determinant(minor, size - 1);
			}
		}
		return adjugate;
	}

	double[][] adjoint(double[][] matrix, int size)
	{
		return adjugate(matrix, size);
	}
}
