/*
 * Evaluates a text expression in one parameter t to a double by scanning it left to right and
 * calling itself on substrings. A running value holds what was computed to the left. Operands
 * (numeric literals, t, the constants from 'e' and 'p', parenthesized groups and one-argument
 * functions computed with java.lang.Math) replace that value, and each operator combines it with
 * its right-hand operand. Precedence comes only from how much text an operator passes to the
 * recursive call: '+' passes all the rest, '-' passes up to the next top-level sign, '*' and '/'
 * pass one factor together with any power attached to it, and '^' passes one factor. Parentheses
 * are matched by the same two-pass scan, repeated inline in every branch that needs it.
 */
package com.norledor.calculus;

/**
 * Declares no fields, so each evaluate call depends only on its two arguments and its own local
 * variables.
 */
class Lmoparametric {
    // Evaluates the expression for the given value of the parameter t.
    double evaluate(String exp, double variableT) {
        // Starts at 0, so an expression that begins with '-' computes 0 minus the first term.
        // Operator branches read this value as their left operand.
        double result = 0;
        int expL = exp.length();
        // Scratch indexes and counters that are reused with different meanings in each branch; in
        // the power handling of the '*' branch, pCount holds a string index rather than a count.
        int pStart, pCount, pStartIn, pStparam;
        // Collects the characters of a numeric literal before Double.parseDouble reads them; it is
        // declared once per call, outside the loop.
        String num = "";
        for (int i = 0; i < expL; i++) {
            char a = exp.charAt(i);
            if (a == '(') {
                pStart = i;
                pCount = 0;
                // First pass of the parenthesis match: walk from the '(' to the first ')' and
                // count every '(' passed, including this one, which gives the nesting depth at
                // that ')'.
                while (exp.charAt(pStart) != ')') {
                    if (exp.charAt(pStart) == '(') {
                        pCount++;
                    }
                    pStart++;
                }
                // Second pass: from that first ')', count ')' minus '(' until the total equals the
                // depth, which stops on the partner of the opening '('. For "(1+(2))" the first
                // pass stops at index 5 with depth 2, and the second pass stops at index 6.
                pStartIn = pCount;
                pCount = 0;
                while (pStart < expL) {
                    if (exp.charAt(pStart) == ')') {
                        pCount++;
                    }
                    if (exp.charAt(pStart) == '(') {
                        pCount--;
                    }
                    if (pStartIn == pCount)
                        break;
                    pStart++;
                }
                // The substring leaves out both outer parentheses, so the recursive call sees only
                // the inner expression.
                String param = exp.substring(i+1, pStart);
                i = i + pStart;
                // The group's value replaces the running value instead of being combined with it.
                // Any operator after the group then combines with that value.
                result = evaluate(param, variableT);
            }  else {
                // pStparam = i + 3 is where the argument's '(' sits when three letters come before
                // it, so for "abs(t)" with i = 0 it is 3. The substring taken below keeps both
                // parentheses, which sends the recursive call through the group branch.
                if (a == 'a' && exp.charAt(i + 1) == 'b') {
                    pStparam = i + 3;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    // Ends at pStart + 1 so that the closing ')' is included, as the group branch
                    // expects.
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.abs(result);
                    // Returns at once when the function call runs to the end of the string;
                    // otherwise scanning goes on so that a following operator can combine with
                    // this value.
                    if (i == expL-1)
                        return result;
                } else if (a == 's' && exp.charAt(i + 1) == 'i') {
                    pStparam = i + 3;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.sin(result);
                    if (i == expL-1)
                        return result;
                } else if (a == 's' && exp.charAt(i + 1) == 'q') {
                    pStparam = i + 4;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.sqrt(result);
                    if (i == expL-1)
                        return result;
                } else if (a == 'a' && exp.charAt(i + 1) == 's') {
                    pStparam = i + 4;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.asin(result);
                    if (i == expL-1)
                        return result;
                } else if (a == 'a' && exp.charAt(i + 1) == 'c') {
                    pStparam = i + 4;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.acos(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 'a' && exp.charAt(i + 2) == 'a') {
                    pStparam = i + 4;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.atan(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 'c' && exp.charAt(i + 2) == 's' && exp.charAt(i + 3) == '(') {
                    pStparam = i + 3;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.cos(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 'c' && exp.charAt(i + 1) == 'e') {
                    pStparam = i + 4;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.ceil(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 't' && exp.length()>=2 && exp.charAt(i + 1) == 'a') {
                    pStparam = i + 3 ;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.tan(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 'l' && exp.charAt(i + 1) == 'n') {
                    pStparam = i + 2;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.log(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 'l' && exp.charAt(i + 1) == 'o') {
                    pStparam = i + 3;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.log10(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 'c' && exp.charAt(i + 2) == 't') {
                    pStparam = i + 3;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    // Computed as 1.0 / tan; with a result of 0, Math.tan gives 0 and the double
                    // division gives Infinity rather than throwing.
                    result = 1.0 / Math.tan(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 's' && exp.charAt(i + 1) == 'e') {
                    pStparam = i + 3;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = 1.0 / Math.cos(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 'c' && exp.charAt(i + 3) == 'e') {
                    pStparam = i + 5;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = 1.0 / Math.sin(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 'f') {
                    pStparam = i + 5;
                    pStart = pStparam;
                    pCount = 0;
                    while (exp.charAt(pStart) != ')') {
                        if (exp.charAt(pStart) == '(') {
                            pCount++;
                        }
                        pStart++;
                    }
                    pStartIn = pCount;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == ')') {
                            pCount++;
                        }
                        if (exp.charAt(pStart) == '(') {
                            pCount--;
                        }
                        if (pStartIn == pCount)
                            break;
                        pStart++;
                    }
                    String param = exp.substring(pStparam, pStart+1);
                    i = i + pStart;
                    result = evaluate(param, variableT);
                    result = Math.floor(result);
                    if(i == expL-1)
                        return result;
                } else if (a == 't') {
                    if (i + 1 == expL - 1)
                        return variableT;
                    else
                        result = variableT;
                } else if (a == 'e') {
                    if (i + 1 == expL - 1)
                        return Math.E;
                    else
                        result = Math.E;
                } else if (a == 'p') {
                    if (i + 2 == expL - 1)
                        return Math.PI;
                    else
                        result = Math.PI;
                } else if (Character.isDigit(a) == true) {
                    pStart = i;
                    while (pStart < expL && exp.charAt(pStart) != '+' && exp.charAt(pStart) != '-' && exp.charAt(pStart) != '*' && exp.charAt(pStart) != '/' && exp.charAt(pStart) != '^' && exp.charAt(pStart) != ')' && exp.charAt(pStart) != '(') {
                        num += exp.charAt(pStart);
                        pStart++;
                    }
                    result = Double.parseDouble(num);
                    // Simplifies to i = pStart - 1, the literal's last character, so the loop's
                    // i++ lands on the operator after it.
                    i = i + pStart - i - 1;
                    // Simplifies to pStart == expL, so the method returns when the literal ends
                    // the string.
                    if(i + pStart - i - 1 == expL - 1)
                        return result;
                } else if (a == '+') {
                    i++;
                    result += evaluate(exp.substring(i, expL), variableT);
                    return result;
                } else if (a == '-') {
                    pStart = i + 1;
                    pCount = 0;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == '(')
                            pCount++;
                        if (exp.charAt(pStart) == ')')
                            pCount--;
                        // A sign right after '*', '/' or '^' belongs to a factor: "1-2*-t".
                        if ((exp.charAt(pStart) == '+' || exp.charAt(pStart) == '-') && pCount == 0
                                && exp.charAt(pStart - 1) != '*' && exp.charAt(pStart - 1) != '/' && exp.charAt(pStart - 1) != '^')
                            break;
                        pStart++;
                    }
                    // Subtracting only up to the next sign keeps mixed sums left to right: in
                    // "1-2+3", "2" is subtracted to give -1, and the '+' branch then adds 3,
                    // giving 2.
                    result -= evaluate(exp.substring(i + 1, pStart), variableT);
                    // Moves i to the subtrahend's last character, so the next iteration reads the
                    // sign that stopped the scan.
                    i = i + pStart - i - 1;
                    if(i == expL - 1)
                        return result;
                } else if (a == '*' || a == '/' || a == '^') {
                    // a minus right after the operator belongs to the right-hand operand
                    int negative = 0;
                    // Steps i onto the '-' so that the operand scan starts after it. The same '-'
                    // is restored at the front of the operand before evaluation.
                    if (exp.charAt(i + 1) == '-') {
                        i = i + 1;
                        negative = 1;
                    }
                    // pStartIn is the first character of the right operand. pStart then finds the
                    // next operator character, without regard to parentheses.
                    pStartIn = i + 1;
                    pStart = pStartIn;
                    while (pStart < expL) {
                        if (exp.charAt(pStart) == '+' || exp.charAt(pStart) == '-' || exp.charAt(pStart) == '*' || exp.charAt(pStart) == '/' || exp.charAt(pStart) == '^')
                            break;
                        pStart++;
                    }
                    // Looks for a '(' before that operator. If there is none, the operand is a
                    // single plain token such as a number, t or a constant.
                    while (pStartIn < pStart) {
                        if (exp.charAt(pStartIn) == '(')
                            break;
                        pStartIn++;
                    }
                    if (pStartIn == pStart) {
                        // operand without parentheses, possibly followed by a power
                        if (pStart != expL && (a == '*' || a == '/') && exp.charAt(pStart) == '^') {
                            pStparam = pStart + 1;
                            // a minus after the '^' belongs to the exponent: "2*t^-1"
                            if (exp.charAt(pStparam) == '-')
                                pStart = pStparam++;
                            // pCount is used here as the index where the exponent's text ends, at
                            // the next operator or the end of the string.
                            pCount = pStparam;
                            while (pCount < expL) {
                                if (exp.charAt(pCount) == '+' || exp.charAt(pCount) == '-' || exp.charAt(pCount) == '*' || exp.charAt(pCount) == '/' || exp.charAt(pCount) == '^')
                                    break;
                                pCount++;
                            }
                            pStartIn = pStparam;
                            int parenE = 0;
                            while (pStartIn < pCount) {
                                if (exp.charAt(pStartIn) == '(') {
                                    parenE = 1;
                                    break;
                                } else pStartIn++;
                            }
                            // The exponent contains a '(', so its end is found with the same
                            // two-pass match, starting from the exponent's first character.
                            if (parenE == 1) {
                                pCount = 0;
                                while (exp.charAt(pStparam) != ')') {
                                    if (exp.charAt(pStparam) == '(') {
                                        pCount++;
                                    }
                                    pStparam++;
                                }
                                pStartIn = pCount;
                                pCount = 0;
                                while (pStparam < expL) {
                                    if (exp.charAt(pStparam) == ')') {
                                        pCount++;
                                    }
                                    if (exp.charAt(pStparam) == '(') {
                                        pCount--;
                                    }
                                    if (pStartIn == pCount)
                                        break;
                                    pStparam++;
                                }
                                // One past the ')', because the decrement after this block moves
                                // pStart back onto it.
                                pStparam++;
                                pStart = pStparam;
                            } else {
                                // Steps past the '^' (or past the '-' when the exponent is
                                // negative), then runs to the next operator. In "2*t^3+1" this
                                // stops at the '+' at index 5.
                                pStart++;
                                while (pStart < expL) {
                                    if (exp.charAt(pStart) == '+' || exp.charAt(pStart) == '-' || exp.charAt(pStart) == '*' || exp.charAt(pStart) == '/' || exp.charAt(pStart) == '^')
                                        break;
                                    pStart++;
                                }
                            }
                        }
                        // Leaves pStart on the operand's last character. In "2*t^3+1" that is 4,
                        // so the operand is "t^3".
                        pStart--;
                    } else {
                        // The operand contains a group before the next operator, such as
                        // "2*sin(t)" or "2*(1+t)". Its end is found by matching from the first '('
                        // found, which keeps operators inside the group from cutting the operand
                        // short.
                        pStparam = pStartIn;
                        pCount = 0;
                        while (exp.charAt(pStparam) != ')') {
                            if (exp.charAt(pStparam) == '(') {
                                pCount++;
                            }
                            pStparam++;
                        }
                        pStartIn = pCount;
                        pCount = 0;
                        while (pStparam < expL) {
                            if (exp.charAt(pStparam) == ')') {
                                pCount++;
                            }
                            if (exp.charAt(pStparam) == '(') {
                                pCount--;
                            }
                            if (pStartIn == pCount)
                                break;
                            pStparam++;
                        }
                        pStart = pStparam;
                        // A power after the closed group is taken into the operand for '*' and
                        // '/': "2*(t+1)^2" multiplies by "(t+1)^2". The test pStart != expL - 1
                        // keeps charAt(pStart + 1) inside the string.
                        if (pStart != expL - 1 && (a == '*' || a == '/') && exp.charAt(pStart + 1) == '^') {
                            pStparam = pStart + 2;
                            // Skips a sign that starts the exponent, so the scan for its end does
                            // not stop on it.
                            if (exp.charAt(pStparam) == '-')
                                pStparam++;
                            pStartIn = pStparam;
                            while (pStartIn < expL) {
                                if (exp.charAt(pStartIn) == '+' || exp.charAt(pStartIn) == '-' || exp.charAt(pStartIn) == '*' || exp.charAt(pStartIn) == '/' || exp.charAt(pStartIn) == '^')
                                    break;
                                pStartIn++;
                            }
                            pCount = pStparam;
                            int parenE = 0;
                            while (pCount < pStartIn) {
                                if (exp.charAt(pCount) == '(') {
                                    parenE = 1;
                                    break;
                                } else pCount++;
                            }
                            if (parenE == 1) {
                                pCount = 0;
                                while (exp.charAt(pStparam) != ')') {
                                    if (exp.charAt(pStparam) == '(') {
                                        pCount++;
                                    }
                                    pStparam++;
                                }
                                pStartIn = pCount;
                                pCount = 0;
                                while (pStparam < expL) {
                                    if (exp.charAt(pStparam) == ')') {
                                        pCount++;
                                    }
                                    if (exp.charAt(pStparam) == '(') {
                                        pCount--;
                                    }
                                    if (pStartIn == pCount)
                                        break;
                                    pStparam++;
                                }
                                // pStart is on the exponent's closing ')', which is the operand's
                                // last character.
                                pStart = pStparam;
                            } else {
                                while (pStparam < expL) {
                                    if (exp.charAt(pStparam) == '+' || exp.charAt(pStparam) == '-' || exp.charAt(pStparam) == '*' || exp.charAt(pStparam) == '/' || exp.charAt(pStparam) == '^')
                                        break;
                                    pStparam++;
                                }
                                // One before the operator that ended the exponent, so pStart is
                                // again the operand's last character.
                                pStart = pStparam - 1;
                            }
                        }
                    }
                    // Moves back so that the substring below begins at the '-'. The recursive call
                    // then runs the '-' branch and returns 0 minus the operand, as in "2*-t".
                    if (negative == 1)
                        i--;
                    // From the character after the operator (or from its '-') through pStart, the
                    // operand's last character.
                    String param = exp.substring(i + 1, pStart + 1);
                    if (a == '*')
                        result *= evaluate(param, variableT);
                    if (a == '/')
                        result /= evaluate(param, variableT);
                    // For '^' the right operand is only the next factor. The power extension above
                    // is applied only after '*' and '/'.
                    if (a == '^') {
                        try {
                            result = Math.pow(result, evaluate(param, variableT));
                        } catch (Throwable e) {
                            throw e;
                        }

                    }

                    // Simplifies to i = pStart, the operand's last character, so the loop's i++
                    // moves to whatever follows the operand.
                    i = i + pStart - i;
                    if(i - 1 == expL - 1)
                        return result;
                }
            }
        }
        // Reached when the loop runs off the end without an early return. The running value is
        // then the result of the whole expression.
        return result;
    }
}
