/*
 * Raises a square matrix to an integer power recursively. Even exponents square the matrix and
 * halve, and odd ones peel off one factor, so m^5 is (m²)²·m. An exponent of 0 gives the identity.
 */
package com.norledor.calculus;

class power {
	double[][] power(double[][] m, int power) {
		mul mult = new mul();
		if(power==1)
		{
			return m;
		}
		// The zeroth power is the identity matrix.
		if(power==0)
		{
			double[][] identity = new double[m.length][m.length];
			for(int k = 0; k < m.length; k++)
				identity[k][k] = 1;
			return identity;
		}
		while (power > 1) {

			int rem = power % 2;
			if (rem == 0) {
				return power(mult.multiply(m, m), power / 2);
			}

			else if (rem != 0) {
				return mult.multiply(power(m, power - 1), m);
			}

		}
		return m;

	}

}
