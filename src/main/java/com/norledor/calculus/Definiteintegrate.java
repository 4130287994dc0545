package com.norledor.calculus;

class Definiteintegrate
{
	// Composite Simpson's rule needs an even number of intervals.
	static final int INTERVALS = 1000;

	/**
	 * The definite integral of exp in x from ll to rl, by composite Simpson's rule over INTERVALS
	 * equal intervals, each point evaluated with ExpressionEvaluator.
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
		return sum * h / 3;
	}
}
