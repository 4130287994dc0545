/*
 * Evaluates a textual arithmetic expression in one variable x with a single left-to-right scan
 * that recurses on sub-expressions. Each character selects a branch. A bracket or function name
 * finds its matching ')' and recurses on the enclosed text, and a digit run or constant sets the
 * running result. An operator combines the running result with the value of its right operand,
 * which is evaluated recursively: '+' takes the whole rest of the string, '-' the text up to the
 * next top-level sign, and '*', '/', '^' a single operand that pulls in a following '^' so powers
 * bind tightest. Characters no branch matches are skipped.
 */
package com.norledor.calculus;

class ExpressionEvaluator {
	/**
	 * Evaluates the expression in instr with the variable x bound to the given value.
	 * Malformed input yields 0.
	 */
	double evaluate(String instr, double x) {
		// pos is the scan index; the other ints are scratch cursors and bracket counters shared by
		// all branches, each branch setting the ones it reads before using them.
		int pos, pos1 = 0, numOfParethesis = 0, movePointerToRight = 0, closingParenthesis = 0;

		// Running value of everything consumed so far in this call; a leading operator, as in
		// "-3", combines with this initial 0.
		double result = 0;
		// Collects the characters of a numeric literal for Double.parseDouble.
		String num = "";
		char c;
		// Branches compare pos against length - 1 so they can return as soon as a token ends the
		// string.
		int length = instr.length();
		// Branches move pos themselves past what they consumed; the increment then steps to the
		// next unread character.
		for (pos = 0; pos < length; pos++) {

			// The try sits inside the loop, so an out-of-range charAt (an unclosed '(' for
			// example) or an unparsable number ends this call with 0, and an enclosing call then
			// uses that 0 as the operand's value.
			try {
			c = instr.charAt(pos);

			// A bracketed group: its contents are evaluated recursively and replace the running
			// result.
			if (c == '(') {
				pos1 = pos;
				numOfParethesis = 0;
				// First scan: stop at the first ')' and count the '(' met on the way, including
				// the one at pos.
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				// Second scan: from that ')' count closers minus openers until the total equals
				// the opener count, which marks the matching bracket. For "(1+(2))" the first scan
				// stops at index 5 with 2 openers; the second counts the ')' at 5 and at 6 and
				// stops at 6.
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				// The text strictly between the brackets: "1+(2)" in that example.
				String newstr = instr.substring(pos + 1, pos1);
				// Moves pos forward by the closing bracket's index; for a group starting at index
				// 0 this lands on that bracket and the increment steps past it.
				pos+=pos1;
				result = evaluate(newstr, x);
			} else if (c == 'a' && instr.charAt(pos + 1) == 'b') {
				// Function branches share one pattern, with the 'a' names told apart by their
				// second character. pos1 starts at the '(' after the name (pos + 3 for "abs("),
				// the same two scans find the matching ')', and the argument keeps both brackets
				// so the recursive call evaluates it through the bracket branch.
				pos1 = pos + 3;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 3, pos1 + 1);
				pos+=pos1;
				result = Math.abs(evaluate(newstr, x));
				// Returns at once when the call ends the string; otherwise the scan goes on so a
				// following operator can use the result.
				if (pos == length - 1)
					return result;
			} else if (c == 's' && instr.charAt(pos + 1) == 'i') {
				// The second character separates the 's' names: 'i' for sin, 'q' for sqrt, 'e' for
				// sec.
				pos1 = pos + 3;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 3, pos1 + 1);
				pos+=pos1;
				result = Math.sin(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 's' && instr.charAt(pos + 1) == 'q') {
				// Four-letter names (sqrt, asin, acos, atan, ceil) put the '(' at pos + 4.
				pos1 = pos + 4;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 4, pos1 + 1);
				pos+=pos1;
				result = Math.sqrt(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'a' && instr.charAt(pos + 1) == 's') {
				// Math.asin gives NaN outside [-1, 1] instead of throwing, so such arguments
				// produce NaN, not 0.
				pos1 = pos + 4;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 4, pos1 + 1);
				pos+=pos1;
				result = Math.asin(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'a' && instr.charAt(pos + 1) == 'c') {
				pos1 = pos + 4;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 4, pos1 + 1);
				pos+=pos1;
				result = Math.acos(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'a' && instr.charAt(pos + 1) == 't') {
				pos1 = pos + 4;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 4, pos1 + 1);
				pos+=pos1;
				result = Math.atan(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'c' && instr.charAt(pos + 2) == 's'
					&& instr.charAt(pos + 3) == '(') {
				// Requiring '(' at pos + 3 keeps "cosec(" out of this branch: it also has 's' at
				// pos + 2 but 'e' at pos + 3, and is taken further down.
				pos1 = pos + 3;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 3, pos1 + 1);
				pos+=pos1;
				result = Math.cos(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'c' && instr.charAt(pos + 1) == 'e') {
				// ceil is the 'c' name with 'e' second.
				pos1 = pos + 4;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 4, pos1 + 1);
				pos+=pos1;
				result = Math.ceil(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 't') {
				// Any 't' is taken as tan, with its '(' at pos + 3.
				pos1 = pos + 3;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 3, pos1 + 1);
				pos+=pos1;
				result = Math.tan(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'l' && instr.charAt(pos + 1) == 'n') {
				// ln has a two-letter name, so its argument starts at pos + 2. Math.log gives NaN
				// for negative input and -Infinity for 0; neither is caught.
				pos1 = pos + 2;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 2, pos1 + 1);
				pos+=pos1;
				result = Math.log(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'l' && instr.charAt(pos + 1) == 'o') {
				pos1 = pos + 3;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 3, pos1 + 1);
				pos+=pos1;
				// log is base 10, unlike ln.
				result = Math.log10(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'c' && instr.charAt(pos + 2) == 't') {
				// 'c' with 't' third is cot; "cos(" was taken earlier because its third character
				// is 's'.
				pos1 = pos + 3;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 3, pos1 + 1);
				pos+=pos1;
				// At an argument of 0 this divides by 0.0 and yields Infinity; double division
				// does not throw, so the catch does not apply.
				result = 1 / Math.tan(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 's' && instr.charAt(pos + 1) == 'e') {
				pos1 = pos + 3;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 3, pos1 + 1);
				pos+=pos1;
				result = 1 / Math.cos(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'c' && instr.charAt(pos + 3) == 'e') {
				// cosec has five letters, so its '(' is at pos + 5; it is computed as 1 / sin.
				pos1 = pos + 5;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 5, pos1 + 1);
				pos+=pos1;
				result = 1 / Math.sin(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'f') {
				// Any 'f' is taken as floor, with its '(' at pos + 5.
				pos1 = pos + 5;
				numOfParethesis = 0;
				while (instr.charAt(pos1) != ')') {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					pos1++;
				}

				movePointerToRight = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == ')')
						movePointerToRight++;
					if (instr.charAt(pos1) == '(')
						movePointerToRight--;
					if (numOfParethesis == movePointerToRight) {
						break;
					}
					pos1++;
				}

				String newstr = instr.substring(pos + 5, pos1 + 1);
				pos+=pos1;
				result = Math.floor(evaluate(newstr, x));
				if (pos == length - 1)
					return result;
			} else if (c == 'x') {
				// Returns at once only when exactly one character follows x; otherwise it sets the
				// result and the scan goes on, so a lone "x" reaches the final return with the
				// same value.
				if (pos + 1 == length - 1)
					return x;
				else
					result = x;
			} else if (c == 'e') {
				// e stands for Math.E, with the same early-return rule as x.
				if (pos + 1 == length - 1)
					return Math.E;
				else
					result = Math.E;
			} else if (c == 'p') {
				// pi is two characters; the 'i' left behind matches no branch and is skipped.
				if (pos + 2 == length - 1)
					return Math.PI;
				else
					result = Math.PI;
			} else if (Character.isDigit(c)) {
				// A literal runs until the next operator or bracket, so "2x" is taken as one run,
				// and Double.parseDouble rejects it, which makes the call return 0.
				pos1 = pos;

				while (pos1 < length) {
					char temp = instr.charAt(pos1);
					if (temp == '+' || temp == '-' || temp == '*'
							|| temp == '/' || temp == '^' || temp == ')'
							|| temp == '(')
						break;
					num += temp;
					pos1++;
				}

				result = Double.parseDouble(num);
				// Leaves pos on the literal's last character: for "12+3" pos goes from 0 to 1, and
				// the next step sees '+' at 2.
				pos += pos1 - pos - 1;
				// The sum reduces to pos, so this returns when the literal ends the string.
				if (pos1 - pos - 1 + pos == length - 1)
					return result;
			} else if (c == '+') {
				// '+' takes everything after it as one operand and returns. In "2+3*4" the text
				// "3*4" is evaluated on its own, giving 14, while in "2*3+4" the product 6 is
				// already in result when '+' adds 4.
				result += evaluate(instr.substring(1 + pos, length), x);
				--length;
				return result;
			} else if (c == '-') {
				// The subtracted operand stops at the next '+' or '-' outside brackets, unless that
				// sign follows '*', '/' or '^' and so belongs to a factor. So "2-3*4" subtracts 12,
				// "10-2*-3" subtracts -6, while "5-1-1" subtracts 1 and the loop then handles "-1",
				// keeping subtraction left-associative.
				pos1 = pos + 1;
				numOfParethesis = 0;
				while (pos1 < length) {
					if (instr.charAt(pos1) == '(')
						numOfParethesis++;
					if (instr.charAt(pos1) == ')')
						numOfParethesis--;
					if (numOfParethesis == 0
							&& (instr.charAt(pos1) == '+' || instr.charAt(pos1) == '-')
							&& instr.charAt(pos1 - 1) != '*' && instr.charAt(pos1 - 1) != '/'
							&& instr.charAt(pos1 - 1) != '^')
						break;
					pos1++;
				}
				// A leading '-', as in "-3", subtracts from the initial 0.
				result -= evaluate(instr.substring(pos + 1, pos1), x);
				// pos becomes pos1 - 1, so the next iteration lands on the sign that stopped the
				// scan, or the loop ends.
				pos += pos1 - pos - 1;
				if (pos == length - 1)
					return result;
			} else if (c == '*' || c == '/' || c == '^') {
				// hasNeg marks a '-' right after the operator. pos steps over it so the operand
				// scans start after the sign, and steps back before the operand text is cut, so
				// that text keeps the '-'.
				boolean hasNeg = false;
				if (instr.charAt(pos + 1) == '-')
				{
					hasNeg = true;
					++pos;
				}

				// temp finds the first operator character after the operand start, or length. It
				// ignores brackets, so the '(' search below only needs the group to open before
				// that operator.
				int temp = pos + 1;

				while (temp < length) {
					if (instr.charAt(temp) == '+' || instr.charAt(temp) == '-'
							|| instr.charAt(temp) == '*'
							|| instr.charAt(temp) == '/'
							|| instr.charAt(temp) == '^')
						break;
					++temp;
				}

				pos1 = pos + 1;

				boolean subStr = false;
				// For "2*(3+4)" temp stops at the '+' at index 4, and the '(' at index 2 is found
				// before it.
				while (pos1 < temp) {
					if (instr.charAt(pos1) == '(') {
						subStr = true;
						break;
					}
					++pos1;
				}

				if (subStr) {
					numOfParethesis = 0;
					// Same two-scan matching as the bracket branch, leaving movePointerToRight on
					// the group's closing ')', index 6 in "2*(3+4)".
					while (instr.charAt(pos1) != ')') {
						if (instr.charAt(pos1) == '(')
							numOfParethesis++;
						pos1++;
					}

					movePointerToRight = pos1;
					closingParenthesis = 0;
					while (movePointerToRight < length) {
						if (instr.charAt(movePointerToRight) == ')') {
							closingParenthesis++;
						}

						if (instr.charAt(movePointerToRight) == '(') {
							closingParenthesis--;
						}

						if (numOfParethesis == closingParenthesis)
							break;
						movePointerToRight++;
					}

					// a following '^' binds tighter than '*' or '/', so it belongs to the right operand
					if (movePointerToRight != length - 1) {
						if (c == '*' || c == '/') {
							// A '^' right after the group joins the right operand, so "2*(3)^2"
							// multiplies 2 by 9 instead of squaring 6.
							if (instr.charAt(movePointerToRight + 1) == '^') {
								// A '-' after the '^' belongs to the exponent: stepping over it
								// starts the scans below past it, as in "2*(3)^-1".
								if (instr.charAt(movePointerToRight + 2) == '-')
									movePointerToRight++;
								// pos1 and temp start at the exponent's first character; pos1 runs
								// to the next operator and temp looks for a '(' before it.
								pos1 = movePointerToRight + 2;
								temp = pos1;

								while (pos1 < length) {
									if (instr.charAt(pos1) == '+'
											|| instr.charAt(pos1) == '-'
											|| instr.charAt(pos1) == '*'
											|| instr.charAt(pos1) == '/'
											|| instr.charAt(pos1) == '^')
										break;
									++pos1;
								}

								subStr = false;
								while (temp < pos1) {
									if (instr.charAt(temp) == '(') {
										subStr = true;
										break;
									}
									++temp;
								}

								// A bracketed exponent: match its ')' and end the operand there.
								if (subStr) {
									numOfParethesis = 0;
									pos1 = movePointerToRight + 2;
									while (instr.charAt(pos1) != ')') {
										if (instr.charAt(pos1) == '(')
											numOfParethesis++;
										pos1++;
									}

									movePointerToRight = pos1;
									closingParenthesis = 0;
									while (movePointerToRight < length) {
										if (instr.charAt(movePointerToRight) == ')') {
											closingParenthesis++;
										}

										if (instr.charAt(movePointerToRight) == '(') {
											closingParenthesis--;
										}

										if (numOfParethesis == closingParenthesis)
											break;
										movePointerToRight++;
									}
								} else if (!subStr) {
									pos1 = movePointerToRight + 2;
									while (pos1 < length) {
										if (instr.charAt(pos1) == '+'
												|| instr.charAt(pos1) == '-'
												|| instr.charAt(pos1) == '*'
												|| instr.charAt(pos1) == '/'
												|| instr.charAt(pos1) == '^')
											break;
										++pos1;
									}
									// A plain exponent: the operand ends on the character before
									// the next operator, or at the last character.
									movePointerToRight = pos1 - 1;
								}
							}
						}
					}
				} else if (!subStr) {
					// a following '^' binds tighter than '*' or '/', so it belongs to the right operand
					if (temp != length) {
						if (c == '*' || c == '/') {
							if (instr.charAt(temp) == '^') {
								// Same extension for a plain left factor: in "2*3^2" the operand
								// grows from "3" to "3^2".
								pos1 = temp + 1;
								// A '-' after the '^' belongs to the exponent, as in "2*3^-1":
								// the scans below start past it.
								if (instr.charAt(pos1) == '-')
									temp = pos1++;
								// opEnd bounds the exponent at the next operator, so the '('
								// search below looks only inside it.
								int opEnd = pos1;

								while (opEnd < length) {
									if (instr.charAt(opEnd) == '+'
											|| instr.charAt(opEnd) == '-'
											|| instr.charAt(opEnd) == '*'
											|| instr.charAt(opEnd) == '/'
											|| instr.charAt(opEnd) == '^')
										break;
									++opEnd;
								}

								int parenPos = pos1;
								subStr = false;
								while (parenPos < opEnd) {
									if (instr.charAt(parenPos) == '(') {
										subStr = true;
										break;
									}
									++parenPos;
								}

								if (subStr) {
									numOfParethesis = 0;
									while (instr.charAt(pos1) != ')') {
										if (instr.charAt(pos1) == '(')
											numOfParethesis++;
										pos1++;
									}

									closingParenthesis = 0;
									while (pos1 < length) {
										if (instr.charAt(pos1) == ')') {
											closingParenthesis++;
										}

										if (instr.charAt(pos1) == '(') {
											closingParenthesis--;
										}

										if (numOfParethesis == closingParenthesis)
											break;
										pos1++;
									}

									// Steps past the exponent's ')' so that temp - 1 below points
									// at it.
									pos1++;
									temp = pos1;
								} else if (!subStr) {
									// Starting at the '^' (or at the '-' after it), moves temp to
									// the next operator or to length; for "2*3^2" temp goes from 3
									// to 5.
									while (++temp < length) {
										if (instr.charAt(temp) == '+'
												|| instr.charAt(temp) == '-'
												|| instr.charAt(temp) == '*'
												|| instr.charAt(temp) == '/'
												|| instr.charAt(temp) == '^')
											break;
									}
								}
							}
						}
					}
					// The operand's last index is the character before the operator that ended it:
					// 4 in "2*3^2".
					movePointerToRight = temp - 1;
				}
				
				// Brings pos back so the operand text starts at the '-': "2*-3" gives the operand
				// "-3".
				if (hasNeg)
					--pos;
				String newstr = instr.substring(pos + 1, movePointerToRight + 1);
				
				// The operand combines with the result built so far, so "2^3*4" computes 8 first
				// and then 32.
				if (c == '*') {
					result *= evaluate(newstr, x);
				}
				if (c == '/') {
					result /= evaluate(newstr, x);
				}
				if (c == '^') {
					result = Math.pow(result, evaluate(newstr, x));
				}
				// pos moves to the operand's last character, and the increment then reaches
				// whatever follows it.
				pos += movePointerToRight - pos;
				if (pos - 1 == length - 1)
					return result;
			}

		} catch (Exception e)
		{
			return 0;
		}
		}
		// Reached when no branch returned early, as for a lone "x" or number, or a string ending
		// in a bracket group or an operator's operand.
		return result;
	}

}
