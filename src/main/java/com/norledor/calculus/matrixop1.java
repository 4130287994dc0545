/*
 * Evaluates a space-free matrix expression by scanning it left to right with a running matrix M,
 * recursing on substrings for groups and operands. Literals such as [[1,2][3,4]] go to strtomat2.
 * An integer before '*' becomes a scalar coefficient, and '*' multiplies or scales. '^' raises to
 * an integer power, with negative powers inverted through inv1. '-' subtracts the next term, and
 * '+' adds the whole remainder. After each handler, i is set so the loop increment lands on the
 * next unread character.
 */
package com.norledor.calculus;

class matrixop1 {
	
	double[][] parseExpression(String rawInput) {
		char c1;
		int i;
		char c2 = '>';
		char temp='>';
		char temp1='>';
		// Holds the last integer read by the digit branch and keeps it across iterations until a
		// later '*' uses it for scaling.
		int coefficient=0;
		int length = rawInput.length();
		// Returned unchanged, as a 100 by 100 zero matrix, when the string holds no group or
		// literal, for example a lone number.
		double M[][] = new double[100][100];
		int leftOperandIndex, rightOperandIndex, bracketCount = 0;
		strtomat2 stm = new strtomat2();
		mul mult = new mul();
		power mP = new power();
		inv1 inv = new inv1();
		add adder = new add();
		sub1 subt = new sub1();
		matrixsc ms = new matrixsc();
		for (i = 0; i < length; i++) {
			c1 = rawInput.charAt(i);
			if (c1 == ('(')) {
				leftOperandIndex = i;
				// bracketCount becomes 1 on the opening '(' and 0 on its matching ')', so nested
				// groups are taken whole. With no match, the scan runs to the end of the string.
				for (bracketCount = 0, rightOperandIndex = leftOperandIndex; rightOperandIndex < length; rightOperandIndex++) {
					c2 = rawInput.charAt(rightOperandIndex);
					if (c2 == '(') {
						bracketCount++;
					} else if (c2 == ')') {
						bracketCount--;
					}
					if (bracketCount == 0) {
						break;
					}
				}
				M = parseExpression(rawInput.substring(leftOperandIndex + 1,
						rightOperandIndex));
				// A '-' at index 0 negates a group that starts at index 1, as it does a number.
				if (leftOperandIndex == 1 && rawInput.charAt(0) == '-')
					M = ms.scale(M, -1);
				// Leaves i on the closing ')', which the loop increment then steps past.
				i += (rightOperandIndex - leftOperandIndex);
			}
			
			if(c1 == '*' || c1 == '^'){
				leftOperandIndex = i+1;
				boolean isBracketPresent = false;
				// The right operand ends at the next '*', '+', '^' or subtracting '-'. For
				// "[[1]]*[[2]]+[[3]]" the operand is "[[2]]".
				for (rightOperandIndex = i+1; rightOperandIndex < length ; rightOperandIndex++) {
					c2 = rawInput.charAt(rightOperandIndex);
					if((c2=='*' || c2=='+') || (c2=='-' && (rawInput.charAt(rightOperandIndex-1)!=',' && rawInput.charAt(rightOperandIndex-1)!='[' && rawInput.charAt(rightOperandIndex-1)!='^')) || c2=='^'){
						break;
					}
				}
				for(int k=leftOperandIndex;k<rightOperandIndex;k++)
				{if(rawInput.charAt(k)=='(')//((3,4,5))
				{
					isBracketPresent=true;	
				}
				
				}
				// When the operand contains a group, the scan restarts from the operand so that
				// operators inside the brackets cannot end it. It then continues to the first
				// operator after the group.
				if(isBracketPresent==true){
				rightOperandIndex = leftOperandIndex;
					for (bracketCount = 0; rightOperandIndex < length; rightOperandIndex++) {
						c2 = rawInput.charAt(rightOperandIndex);
						if (c2 == '(') {
							bracketCount++;
						} else if (c2 == ')') {
							bracketCount--;
						}
						if (bracketCount == 0) {
							break;
						}
					}
					rightOperandIndex++;
					for (; rightOperandIndex < length; rightOperandIndex++) {
						c2 = rawInput.charAt(rightOperandIndex);
						if (c2=='*' || c2=='+') {
							break;
						}
						if(c2=='-' && (rawInput.charAt(rightOperandIndex-1)!=',' && rawInput.charAt(rightOperandIndex-1)!='[' && rawInput.charAt(rightOperandIndex-1)!='^')){
							 break;
						}
						if(c2 == '^'){
							break;
						}
				}
			}
				
				
				// The operand is followed by a non-negative power. The exponent is read after '^',
				// then the character before '*' decides between a matrix product and scalar
				// scaling.
				if(c1 == '*' && c2 == '^' && rawInput.charAt(rightOperandIndex+1)!='-')
				{
					
					String cof = "";
					int cofEnd;
					for(cofEnd = rightOperandIndex + 1 ; cofEnd < length ; cofEnd++)
					{
						temp1 = rawInput.charAt(cofEnd);
						if(!(temp1=='+' || temp1=='-' || temp1=='*' || temp1=='^'))
						{
							cof += temp1;
						}
						else
						{
							break;
						}
					}
					// A non-integer or empty exponent makes Integer.parseInt throw
					// NumberFormatException.
					int coef = Integer.parseInt(cof);
					
					// Scans back from the character before '*' for the previous '^', '*' or '+'.
					// If none exists, temp keeps the first character: '3' in "3*[[1]]^2", which
					// leads to [[1]] squared being scaled by coefficient 3.
					for(int k = leftOperandIndex - 2 ; k >= 0 ; k--)
					{
						temp = rawInput.charAt(k);
						if(temp=='^' || temp=='*' || temp=='+')
						{
							break;
						}
					}	

					//4^2*(top) 4*^2(top)
					if(c1=='*' && !Character.isDigit(rawInput.charAt(leftOperandIndex-2))){
						M = mult.multiply(M,mP.power(parseExpression(rawInput.substring(leftOperandIndex, rightOperandIndex)),coef));
					}
					
					//4^2*4^4
					if(c1=='*' && Character.isDigit(rawInput.charAt(leftOperandIndex-2)) && temp=='^'){
						M = mult.multiply(M,mP.power(parseExpression(rawInput.substring(leftOperandIndex, rightOperandIndex)),coef));
					}
					
					//4*4^(2-1)
					if(c1=='*' && Character.isDigit(rawInput.charAt(leftOperandIndex-2)) && temp!='^'){
						M = ms.scale(mP.power(parseExpression(rawInput.substring(leftOperandIndex, rightOperandIndex)),coef),coefficient);
					}
					
					// Leaves i on the last exponent character, so the operator after the exponent
					// is read next.
					i = i + (cofEnd - i) - 1;
				}
				else if(c1 == '*' && c2 == '^' && rawInput.charAt(rightOperandIndex+1)=='-'){
					String cof = "";
					int cofEnd;
					
					for(cofEnd = rightOperandIndex + 2 ; cofEnd < length ; cofEnd++){
						temp1 = rawInput.charAt(cofEnd);
							
							if(!(temp1=='+' || temp1=='-' || temp1=='*' || temp1=='^')){
								cof += temp1;
							}
							else{
								break;
							}
					}
					int coef = Integer.parseInt(cof);
					
					// The operand is raised to the exponent first and then inverted, so X^-2 is
					// the inverse of X squared.
					double[][] A = mP.power(parseExpression(rawInput.substring(leftOperandIndex, rightOperandIndex)),coef);
					
					for(int k = leftOperandIndex - 2 ; k >= 0 ; k--){
						temp = rawInput.charAt(k);
						if(temp=='^' || temp=='*' || temp=='+'){
							break;
						}
					}
					
					//4^-2*(top) 4*^-2(top)
					if(c1=='*' && !Character.isDigit(rawInput.charAt(leftOperandIndex-2))){
						M = mult.multiply(M,inv.inverse(A,A.length));

					}
					
					//4^-2*4^4
					if(c1=='*' && Character.isDigit(rawInput.charAt(leftOperandIndex-2)) && temp=='^'){
						M = mult.multiply(M,inv.inverse(A,A.length));

					}
					
					//4*4^-(2-1)
					
					if(c1=='*' && Character.isDigit(rawInput.charAt(leftOperandIndex-2)) && temp!='^'){
						M = ms.scale(inv.inverse(A,A.length),coefficient);

					}
					i = i + (cofEnd - i) - 1;
				}
				else
				{
					// No power follows the operand, so the product or scaling uses the operand as
					// it stands.
					for(int k = leftOperandIndex - 2 ; k >= 0 ; k--){
					temp = rawInput.charAt(k);
					if(temp=='^' || temp=='*' || temp=='+'){
						break;
					}
				}
				
					
				//2*2
				if(c1=='*' && !Character.isDigit(rawInput.charAt(leftOperandIndex-2))){
					M = mult.multiply(M,parseExpression(rawInput.substring(leftOperandIndex,rightOperandIndex)));
					i = i + (rightOperandIndex - i) - 1;
				}
				
				//4*4^2
				if(c1=='*' && Character.isDigit(rawInput.charAt(i-1))&& temp=='^'){

					M = mult.multiply(M,parseExpression(rawInput.substring(i+1,rightOperandIndex)));
					i = i + (rightOperandIndex - i) - 1;

				}
				
				//4*4
				if(c1=='*' && Character.isDigit(rawInput.charAt(i-1)) && temp!='^'){
					// A number before '*' with no earlier '^' means the operand is scaled by the
					// stored coefficient instead of multiplied.
					M = ms.scale(parseExpression(rawInput.substring(i+1,rightOperandIndex)),coefficient);
					i = i + (rightOperandIndex - i) - 1;

				}
				
				//2^2
				if (c1 == '^') {
					// '^' applies to the running result M, so "[[2]]^3" cubes the literal parsed
					// just before it, giving [[8]].
					if (rawInput.charAt(i + 1) != '-') {
						String pow = "";
						for (int k = i + 1; k < length; k++) {
							char cPow = rawInput.charAt(k);
							if (!(cPow == '+' || cPow == '-' || cPow == '*'|| cPow == '^')) {
								pow += cPow;
							} else {
								break;
							}
						}
						int power = Integer.parseInt(pow);
						
						// An exponent of 0 yields the identity matrix from power.
						M = mP.power(M,power);
						i = i + (rightOperandIndex - i) - 1;
						
					} 
					
					//4^-2  5^-(2-1)
					else if(rawInput.charAt(i + 1) == '-'){
						String pow = "";
						int powEnd;
						
								for (powEnd = i + 2; powEnd < length; powEnd++) {
									char cPow = rawInput.charAt(powEnd);
									if (!(cPow == '+' || cPow == '-' || cPow == '*'|| cPow == '^')) {
										pow += cPow;
									} else {
										break;
									}
								}
								int power = Integer.parseInt(pow);
								
								double[][] n = mP.power(M,power);
								
								// A negative power inverts M raised to the exponent's magnitude.
								M = inv.inverse(n,n.length);

							i = i + (powEnd - i) - 1;

						}
					}
					
			
			}
		
							
			
			}
			if (c1 == '+') {
				// '+' binds loosest: everything to its right is evaluated as one expression,
				// added, and the loop stops. "A-B+C*D" therefore gives (A-B)+(C*D).
				M = adder.add(M,parseExpression(rawInput.substring(i + 1, length)));
				break;
			}
			
			// A '-' at index 0 is a sign, which the group, literal and digit branches apply
			// through their leading-minus checks.
			if (c1 == '-' && (i!=0 && rawInput.charAt(i-1)!=',')) {
				leftOperandIndex = i + 1;

				rightOperandIndex = leftOperandIndex;
				// the bracket count carries over from earlier scans
				for (; rightOperandIndex < length; rightOperandIndex++) {
					temp = rawInput.charAt(rightOperandIndex);
					if (temp == '(') {
						bracketCount++;
					} else if (temp == ')') {
						bracketCount--;
					}
					if (temp == '-' && (rawInput.charAt(rightOperandIndex - 1)==',' || rawInput.charAt(rightOperandIndex - 1)=='['|| rawInput.charAt(rightOperandIndex - 1)=='^')) {
						continue;
					} else if ((temp == '+')
							|| (temp == '-' && (rawInput.charAt(rightOperandIndex - 1)!=',' && rawInput.charAt(rightOperandIndex - 1)!='['&& rawInput.charAt(rightOperandIndex - 1)!='^'))) {
						if (bracketCount == 0) {
							break;
						}
					}
				}
				double[][] T = parseExpression(rawInput.substring(
						leftOperandIndex, rightOperandIndex));
				M = subt.subtract(M,T);
				i = i + (rightOperandIndex - i) - 1;
			}
			if (c1 == '[') {
				leftOperandIndex = i;
				
				for (bracketCount = 0, rightOperandIndex = leftOperandIndex; rightOperandIndex < length; rightOperandIndex++) {
					c2 = rawInput.charAt(rightOperandIndex);
					if (c2 == '[') {
						bracketCount++;
					} else if (c2 == ']') {
						bracketCount--;
					}
					if (bracketCount == 0) {
						break;
					}
				}
				
				// The literal is passed with its outer brackets included, which strtomat2 relies
				// on when it skips the first character.
				M = stm.parseMatrix(rawInput.substring(leftOperandIndex,
						rightOperandIndex + 1));
				// The same leading-minus rule applies as for groups.
				if (leftOperandIndex == 1 && rawInput.charAt(0) == '-')
					M = ms.scale(M, -1);
				i += (rightOperandIndex - leftOperandIndex);
			}
			if (Character.isDigit(c1)) {
				String co = "";
				int k;
				// Reads every character up to the next '*' as the coefficient, so "12*[[1]]"
				// stores 12. Integer.parseInt throws if anything other than an integer comes
				// before the '*'.
				for(k=i;k<length;k++){
					temp = rawInput.charAt(k);
					if(temp!='*'){
						co+=temp;
					}
					else{
						break;
					}
				}
				coefficient = Integer.parseInt(co);
				
				if(i==1 && rawInput.charAt(i-1)=='-'){
					coefficient = coefficient * (-1);

				}
				// Leaves i on the last coefficient character, so the '*' is handled next.
				i = i + (k - i) - 1;
				
			}

		}
		return M;
	}
}
