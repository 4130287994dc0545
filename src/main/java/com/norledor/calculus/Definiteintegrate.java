package com.norledor.calculus;

import java.math.BigDecimal;
import java.math.MathContext;

class Definiteintegrate
{
	// Composite Simpson's rule needs an even number of intervals.
	static final int INTERVALS = 1000;

	/**
	 * The definite integral of exp in x from ll to rl, by composite Simpson's rule over INTERVALS
	 * equal intervals, each point evaluated with ExpressionEvaluator, rounded to 12 significant
	 * digits so that the sum's rounding noise (49.99999999999998 for 50) is gone.
	 */
	double integrate(String exp, double rl, double ll)
	{
		ExpressionEvaluator ev = new ExpressionEvaluator();
		double h = (rl - ll) / INTERVALS;
		double sum = ev.evaluate(exp, ll) + ev.evaluate(exp, rl);
		for (int i = 1; i < INTERVALS; i++)
		{
			// Odd points weigh 4, even inner points 2.
			sum += (i % 2 == 1 ? 4 : 2) * ev.evaluate(exp, ll + i * h);
		}
		double value = sum * h / 3;
		// BigDecimal refuses NaN and Infinity: those pass through unrounded.
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return new BigDecimal(value).round(new MathContext(12)).doubleValue();
	}
}
