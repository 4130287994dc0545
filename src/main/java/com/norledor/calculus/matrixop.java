package com.norledor.calculus;

class matrixop {
	double[][] parse(String str) {
		String rawInput = "";
		det1 d = new det1();
		adj2 adj = new adj2();
		inv1 inv = new inv1();
		matrixop1 mParser = new matrixop1();
		double[][] A = new double[100][100];
		// Spaces are stripped first so that the parser's one-character lookbacks, such as
		// charAt(i-1), see operators directly.
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c != ' ') {
				rawInput += c;
			}
		}
		A = mParser.parseExpression(rawInput);
		return A;
	}
}
