/*
 * Turns a literal of adjacent rows, such as [[1,2][3,4]], into a double matrix. The column count
 * is the commas before the first ']' plus one. The row count is all commas divided by the commas
 * in the first row (2/1 = 2 here), or the number of ']' minus one when there are no commas. Each
 * value after '[' or ',' is placed by its 1-based count: row ceil(count/cols)-1, column count mod
 * cols minus one, with -1 wrapping to the last column.
 */
package com.norledor.calculus;

class strtomat2 {

	double[][] parseMatrix(String matString) {
		int n_cols, n_rows, i, j, count = 0;
		int len = matString.length();
		int commaCount = 0, sCommaCount = 0;

						
		for (i = 0; i < len; i++) {
			char c = matString.charAt(i);
			if (c == ',') {
				commaCount++;
			}
			if (c == ']') {
				break;
			}
		}
		n_cols = commaCount + 1;

		for (i = 0; i < len; i++) {
			if (matString.charAt(i) == ',') {
				sCommaCount++;
			}
		}
		if (commaCount == 0 && sCommaCount==0) {
			for (i = 0; i < len; i++) {
				if (matString.charAt(i) == ']') {
					commaCount++;
				}
			}
			commaCount--;
			n_rows = commaCount;
		} else
			n_rows = sCommaCount / commaCount;

		double M[][] = new double[n_rows][n_cols];

		for (i = 1; i < len; i++) {
			char c_i = matString.charAt(i);
			if (c_i == '[' || c_i == ',') {
				String D = "";
				count++;
				for (j = i + 1; j < len; j++) {
					char ch = matString.charAt(j);
					if (ch == ',' || ch == ']') {
						break;
					}

					D += ch;
				}

				double d = Double.parseDouble(D);
				int r_index, c_index;
				r_index = (int) Math.max(0,Math.ceil((double)count / n_cols) - 1);
				c_index = (count % n_cols) - 1;
				if (c_index == -1) {
					c_index = n_cols - 1;
				}
				M[r_index][c_index] = d;
			}

		}
		return M;
	}
}
