package com.norledor.calculus;

import java.math.BigInteger;
import java.util.Map;
import java.util.TreeMap;

public class Primefactor {
	/**
	 * Prime factors of the number in input, or of its factorial when it ends in one '!', in
	 * ascending order joined by " * ", a repeated factor written p^k: "360" gives "2^3 * 3^2 * 5".
	 * Any other input, or a value below 2, gives "Error", as Gcd and Lcm do.
	 */
	public String factorize(String input)
	{
		if (!input.matches("[0-9]+!?"))
			return "Error";
		boolean factorial = input.endsWith("!");
		BigInteger n = new BigInteger(factorial ? input.substring(0, input.length() - 1) : input);
		TreeMap<BigInteger, Integer> factors = new TreeMap<BigInteger, Integer>();
		if (factorial) {
			// n! is the product of 2..n, so its factors are theirs added up.
			for (BigInteger k = BigInteger.valueOf(2); k.compareTo(n) <= 0; k = k.add(BigInteger.ONE))
				addFactors(k, factors);
		} else
			addFactors(n, factors);
		if (factors.isEmpty())
			return "Error";
		String result = "";
		for (Map.Entry<BigInteger, Integer> factor : factors.entrySet()) {
			if (result.length() != 0)
				result += " * ";
			result += factor.getKey();
			if (factor.getValue() > 1)
				result += "^" + factor.getValue();
		}
		return result;
	}

	/**
	 * Counts the prime factors of n into factors. A composite n always has a divisor no larger
	 * than its square root, and the smallest divisor found is prime.
	 */
	private void addFactors(BigInteger n, TreeMap<BigInteger, Integer> factors)
	{
		BigInteger divisor = BigInteger.valueOf(2);
		while (n.compareTo(BigInteger.ONE) > 0) {
			if (n.isProbablePrime(40)) {
				count(n, factors);
				return;
			}
			while (n.mod(divisor).signum() != 0)
				divisor = divisor.add(BigInteger.ONE);
			count(divisor, factors);
			n = n.divide(divisor);
		}
	}

	// TreeMap.merge needs API 24, above the app's minimum.
	private void count(BigInteger prime, TreeMap<BigInteger, Integer> factors)
	{
		Integer times = factors.get(prime);
		factors.put(prime, times == null ? 1 : times + 1);
	}
}
