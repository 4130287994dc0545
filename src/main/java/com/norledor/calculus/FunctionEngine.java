/*
 * Evaluates a text expression in x at a given value. It splits the text into operand tokens in out
 * and operator characters in stack. Each bracketed group is collapsed when its ')' is read, and
 * whatever remains is collapsed at the end. Operators are applied by rank ^, /, *, -, +, and
 * consumed tokens are overwritten with "$" so later scans skip them. convert substitutes x and
 * constants and applies one-argument functions to the token right after them; Evaluate calls it on
 * each bracket range and once on the whole token list before reducing.
 */
package com.norledor.calculus;

public class FunctionEngine 
{
	/**
	 * Any exception during parsing or arithmetic, including an index past the 1000-slot arrays,
	 * ends in the catch and returns 0.
	 */
	public double Evaluate(String eq, double xval)
	{
		double y = 0;

		int i, ind, top, flag = 0, dec;
		String number;
		String oper[] = { "^", "/", "*", "-", "+" };
		int priority[] = new int[1000];
		int len = eq.length();
		String out[] = new String[1000];
		String stack[] = new String[1000];

		try
		{
			// A leading minus gets a 0 operand, so "-x" is read as 0 - x and every operator keeps
			// an operand on each side.
			if (eq.charAt(0) == '-')
			{
				out[0] = "0";
				ind = 1;
			}

			else
				ind = 0;

			top = 0;

			for (i = 0; i < len; i++)
			{
				if (Character.isDigit(eq.charAt(i)))
				{
					number = "";
					// Gathers every character up to the next operator or bracket, so a decimal
					// point stays inside the token for parseDouble to read later.
					for (dec = i; dec < len; dec++)
					{
						if((eq.charAt(dec) == '+') || (eq.charAt(dec) == '-') || (eq.charAt(dec) == '*') || (eq.charAt(dec) == '/') || (eq.charAt(dec) == '^') || (eq.charAt(dec) == ')') || (eq.charAt(dec) == '('))
							break;

						number = number + eq.charAt(dec);
					}

					out[ind] = number;
					ind++;
					// Equals i = dec - 1, so the loop's i++ lands on the stopping character. For
					// "12+x", dec is 2, i becomes 1 and the next pass reads '+'.
					i = i + dec -i-1;

				}
				else if (eq.charAt(i) == 'x')
				{
					out[ind] = Character.toString(eq.charAt(i));
					ind++;
				}

				else if (eq.charAt(i) == '(')
				{
					out[ind] = Character.toString(eq.charAt(i));
					ind++;
					// A minus right after '(' also gets a 0 operand, as a leading minus does.
					if(eq.charAt(i+1)=='-')
					{
						out[ind] = "0";
						ind++;
					}
				}
				else if(eq.charAt(i)=='a' && eq.charAt(i+1)=='b')
				{
					out[ind] = "abs";
					ind++;
					// Each function name becomes one token and i skips its remaining letters, so
					// the next pass reads the '(' after it.
					i=i+2;
				}
				else if(eq.charAt(i)=='s' && eq.charAt(i+1)=='i')
				{
					out[ind] = "sin";
					ind++;
					i=i+2;
				}
				else if(eq.charAt(i)=='s' && eq.charAt(i+1)=='q')
				{
					out[ind] = "sqrt";
					ind++;
					i=i+3;
				}
				else if(eq.charAt(i)=='a' && eq.charAt(i+1)=='s')
				{
					out[ind] = "asin";
					ind++;
					i=i+3;
				}
				else if(eq.charAt(i)=='a' && eq.charAt(i+1)=='c')
				{
					out[ind] = "acos";
					ind++;
					i=i+3;
				}
				else if(eq.charAt(i)=='a' && eq.charAt(i+1)=='t')
				{
					out[ind] = "atan";
					ind++;
					i=i+3;
				}
				else if(eq.charAt(i)=='c' && eq.charAt(i+2)=='s' && eq.charAt(i+3)=='(')
				{
					// cos needs 's' at i+2 and '(' at i+3. So "cosec" falls through to the i+3 ==
					// 'e' test and "cot" to the i+2 == 't' test; the order of these c-branches
					// decides which name matches.
					out[ind] = "cos";
					ind++;
					i=i+2;
				}
				else if(eq.charAt(i)=='c' && eq.charAt(i+1)=='e')
				{
					out[ind] = "ceil";
					ind++;
					i=i+3;
				}
				else if(eq.charAt(i)=='t' && eq.charAt(i+1)=='a')
				{
					out[ind] = "tan";
					ind++;
					i=i+2;
				}
				else if(eq.charAt(i)=='l' && eq.charAt(i+1)=='n')
				{
					out[ind] = "ln";
					ind++;
					i=i+1;
				}
				else if(eq.charAt(i)=='l' && eq.charAt(i+1)=='o')
				{
					out[ind] = "log";
					ind++;
					i=i+2;
				}
				else if(eq.charAt(i)=='c' && eq.charAt(i+2)=='t')
				{
					out[ind] = "cot";
					ind++;
					i=i+2;
				}
				else if(eq.charAt(i)=='s' && eq.charAt(i+1)=='e')
				{
					out[ind] = "sec";
					ind++;
					i=i+2;
				}

				else if(eq.charAt(i)=='c' && eq.charAt(i+3)=='e')
				{
					out[ind] = "cosec";
					ind++;
					i=i+4;
				}
				else if(eq.charAt(i)=='f' && eq.charAt(i+1)=='l')
				{
					out[ind] = "floor";
					ind++;
					i=i+4;
				}
				else if(eq.charAt(i)=='e')
				{
					// A lone 'e' becomes the constant only here, after names containing 'e' such
					// as sec and ceil have already been matched.
					out[ind] = "e";
					ind++;
				}
				else if(eq.charAt(i)=='p')
				{
					out[ind] = "pi";
					ind++;
					i=i+1;
				}

				else if (eq.charAt(i) == ')')
				{
					// Finds the nearest '(' token to the left. convert then turns x, constants and
					// function names inside the bracket into numbers.
					dec = ind - 1;
					while ((out[dec]).equals("(") == false)
						dec--;

					convert(out, dec, ind,xval);
					// num counts the live tokens after the '('. The bracket's num - 1 operators
					// are therefore the top of stack, from start up to flag.
					int num = 0;
					top = ind - 1;
					while ((out[top]).equals("(") == false) 
					{
						if (out[top].equals("$") == true)
							;       
						else
							num++;

						top--;
					}
					// first stack slot holding the operators of this bracket
					int start = flag - num + 1;
					for (int o = 0; o < 5; o++)
					{
						int count = 0;
						int place = 1;
						// place is the ordinal, among live operands, of each matching operator's
						// left operand, counted as if earlier operators of the same rank were
						// already applied. For a+b*c+d, * gets place 2, then both + get place 1,
						// giving a+(b*c) and then +d.
						for (int k = start; k < flag; k++)
						{
							if (stack[k].equals(oper[o]))
							{
								priority[count] = place;
								count++;
								stack[k] = "$";

							}
							else if (stack[k].equals("$"));  
							else
								place ++;     
						}
						if (count != 0)
						{
							for (int u = 0; u < count; u++)
							{
								// Walks to the priority[u]-th live operand after '(' and pairs it
								// with the next live token j. The result stays in the left slot
								// and the right slot is marked "$".
								dec = top + 1;
								int g = 0;
								while (dec < ind)
								{
									if (out[dec].equals("$") == true) 
										;
									else
										g++; 

									if (g == priority[u]) break;

									dec++;
								}
								int j = dec + 1;
								while ((j < ind) && (out[j].equals("$") == true))   
									j++;

								// o indexes oper, so 0 is ^, 1 is /, 2 is *, 3 is - and 4 is +;
								// subtraction is therefore reduced before addition.
								if (o == 0){
									out[dec] = Double.toString(Math.pow(Double.parseDouble(out[dec]),Double.parseDouble(out[j])));  
								}
								else if (o == 1){
									out[dec] = Double.toString(Double.parseDouble(out[dec])/Double.parseDouble(out[j]));
								}

								else if (o == 2){
									out[dec] = Double.toString(Double.parseDouble(out[dec])*Double.parseDouble(out[j]));
								}

								else if (o == 4){
									out[dec] = Double.toString(Double.parseDouble(out[dec])+Double.parseDouble(out[j]));
								}

								else if (o == 3){
									out[dec] =Double.toString( Double.parseDouble(out[dec])-Double.parseDouble(out[j]));
								}

								out[j] = "$"; 
							}
						}
						// After the last rank, the bracket's value sits just after '(' and is
						// moved onto the '(' slot. ind is cut back so later tokens overwrite the
						// bracket, and resetting flag pops its operators. A function token left
						// before the bracket is applied by a later convert call.
						if (o == 4) 
						{
							ind = top + 1;
							out[top] = out[ind];
							flag = start;
						}
					}
				}
				else
				{
					// Any character not matched above is stored as an operator.
					stack[flag] = Character.toString(eq.charAt(i));
					flag++;
				}
			}
			// The final pass applies the same reduction to the whole token list, with operand
			// positions counted from slot 0.
			convert(out, 0, ind,xval);
			int a;
			for (a = 0; a < 5; a++)
			{
				int count = 0;
				int place = 1;
				for (i = 0; i < flag; i++)
				{
					if (stack[i].equals(oper[a]) == true)
					{
						priority[count] = place;
						count++;
						stack[i] = "$";  
					}

					else if (stack[i].equals("$") == true);
					else
						place ++; 
				}
				if (count != 0)
				{
					for (int u = 0; u < count; u++)
					{
						int h = 0;
						i = 0;
						while (i < ind)         
						{
							if (out[i].equals("$") == true)      
								;
							else
								h++;
							if (h == priority[u]) break;

							i++;
						}
						int j = i + 1;

						while ((j < ind) && (out[j].equals("$") == true))    
							j++;    
						if (a == 0)
						{
							out[i] = Double.toString(Math.pow(Double.parseDouble(out[i]),Double.parseDouble(out[j]))); 
						}
						else if (a == 1)
						{
							out[i] =Double.toString( Double.parseDouble(out[i])/Double.parseDouble(out[j]));
						}

						else if (a == 2)
						{
							out[i] = Double.toString(Double.parseDouble(out[i])*Double.parseDouble(out[j]));
						}
						else if (a == 4)
						{
							out[i] = Double.toString(Double.parseDouble(out[i])+Double.parseDouble(out[j]));
						}

						else if (a == 3)
						{
							out[i] = Double.toString(Double.parseDouble(out[i])-Double.parseDouble( out[j]));
						}

						out[j] = "$";
					}
				}
				if (a == 4)
				{
					// After + has been reduced, the leftmost slot holds the result.
					y = Double.parseDouble(out[0]);
					return y;
				}
			}
		}
		catch(Exception e){ y = 0;}

		return y;
	}
	
	/**
	 * Scans from ind - 1 down to top, right to left, so a function's argument at i + 1 is already
	 * numeric when the function is reached. Each function overwrites its own slot with the result
	 * and marks the argument "$".
	 */
	public static void convert(String[] out, int top, int ind, double xval)
	{
		for (int i = ind-1; i >= top; i--)
		{
			if (out[i].equals("x") == true)
			{
				// x becomes the caller's value as text, which the later arithmetic parses again.
				out[i] = Double.toString(xval);
			}
			else if(out[i].equals("abs")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.abs(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("sin")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.sin(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("sqrt")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.sqrt(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("asin")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.asin(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("acos")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.acos(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("atan")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.atan(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("cos")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.cos(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("ceil")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.ceil(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("tan")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.tan(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("ln")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.log(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("log")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.log10(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("cot")==true)
			{
				int temp = i+1;
				// cot, sec and cosec are reciprocals of tan, cos and sin, so they yield infinity
				// wherever those return zero.
				out[i] = Double.toString(1/Math.tan(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("sec")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(1/Math.cos(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("cosec")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(1/Math.sin(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("floor")==true)
			{
				int temp = i+1;
				out[i] = Double.toString(Math.floor(Double.parseDouble(out[temp])));
				out[temp]="$";
			}
			else if(out[i].equals("e")==true)
			{

				out[i] = Double.toString(Math.E);

			}
			else if(out[i].equals("pi")==true)

			{

				out[i] = Double.toString(Math.PI);

			}

		}
	}
}
