/*
 * Finds the greatest common divisor of comma-separated integers: calculate splits the text into
 * pieces, and gcd_calc parses each piece as a BigInteger and folds them pairwise through the
 * recursive Euclidean gcd.
 */
package com.norledor.calculus;

import java.math.BigInteger;

public class Gcd {
	static BigInteger zero=BigInteger.ZERO;
	public static String calculate(String comma)
	{
		int i,k;
		int index=0;
		k=comma.length();
		String com[]=new String[1000];
		String sub="";
		for(i=0;i<k;i++)
		{
			char ch=comma.charAt(i);
			if(ch==',')
			{
				com[index]=sub;
				index++;
				sub="";
			}
			else
			{
				sub+=ch;
			}
		}
		com[index]=sub;
		try
		{
			// There are index+1 pieces, and an empty or non-integer piece throws, which gives
			// "Error". Example: "12,18" runs gcd(12,18), gcd(18,12), gcd(12,6), gcd(6,0) and
			// returns 6.
			return gcd_calc(com,index+1).toString();
		}
		catch(Exception e)
		{
			return "Error";
		}
	}
	public static BigInteger gcd_calc(String[] com, int size)
	{
		int i;
		
		if(size==1)return(new BigInteger(com[0]));
		BigInteger gcd=new BigInteger(com[0]);
		BigInteger temp;
		for(i=1;i<size;i++)
		{
			temp=new BigInteger(com[i]);
			gcd = gcd(gcd,temp);
		}
		return gcd;
	}
	public static BigInteger gcd(BigInteger a, BigInteger b)
	{ 
		if(b.compareTo(zero)==0)return a;
		return gcd(b,a.mod(b.abs()));
	}

}
