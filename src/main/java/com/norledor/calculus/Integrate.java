/*
 * Evaluates a definite integral and formats the result as short text: both limit expressions are
 * evaluated, the integral is computed, and the double is cut to four decimals with any exponent
 * rewritten as *10^.
 */
package com.norledor.calculus;

class Integrate
{	
	String formatDefiniteIntegral(String exp, String upperLimit, String lowerLimit) 
	{
		ExpressionEvaluator evaluator = new ExpressionEvaluator();

		Definiteintegrate integrator = new Definiteintegrate();

		double rl=evaluator.evaluate(upperLimit, 1.0);
		double ll=evaluator.evaluate(lowerLimit, 1.0);
		double integralValue= integrator.integrate(exp,rl, ll);
		String s = Double.toString(integralValue), humanReadableValue;
		int i,l;
		if(Math.abs(integralValue) <= 10e-7)
		{
			return Double.toString(0);
		}
		else
		{
			l= s.length();
			int dot;
			for(dot=0;dot<l;dot++)
			{
				if(s.charAt(dot)=='.')
					break;
			}
			int k=0;
			for(i=0;i<l;i++)
			{
				if(s.charAt(i)=='E')
				{
					k=1;
					break;
				}
			}
			// keep at most four digits after the decimal point
			humanReadableValue = s.substring(0, Math.min(i, dot+5));
			if(k==1)
			{
				// Example: "1.2345678E-5" gives dot=1 and i=9, is cut at min(9,6) to "1.2345", and
				// becomes "1.2345*10^-5".
				humanReadableValue = humanReadableValue + "*10^" + s.substring((i+1),l);
			}
			return humanReadableValue;
		}

	}	
}
