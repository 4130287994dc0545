package com.norledor.calculus;

public class Simplify {
	// Replaces every term after '[' or ',' with its evaluated numeric value
	String evaluateBracketTerms(String inputEquation) {
		ExpressionEvaluator evaluator = new ExpressionEvaluator();
		int inputEquationLength =  inputEquation.length();
		String newEquation = "[";

		// Index 0 is assumed to be the outer '[' and is always written as a literal '['. For example
		// "[[a,b]]" becomes "[[" + value of a + "," + value of b + "]]".
		for(int i = 1; i < inputEquationLength; i++) {
			char ch = inputEquation.charAt(i);
			if ((ch == '[') || (ch == ',')) {
				String onlyNumberPart = "";
				int j;
				for (j = i + 1; j < inputEquationLength; j++) {
					char next = inputEquation.charAt(j);
					if ((next == ',') || (next == ']'))
						break;
					onlyNumberPart += next;
				}
				// Each segment runs up to the next ',' or ']', or to the end of the input.
				onlyNumberPart = Double.toString(evaluator.evaluate(onlyNumberPart, 1.0));
				// Sets i to j - 1, so the loop increment lands on the delimiter, which is then
				// copied or starts the next segment.
				i += (j - i) - 1;
				newEquation += ch + onlyNumberPart;
			} else
				newEquation += ch;
		}
		return newEquation;
	}
}
