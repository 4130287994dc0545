/*
 * Splits a comma-separated list of integers and returns their least common multiple as a decimal
 * string. It returns "Error" when a piece fails to parse or the arithmetic throws. lcm_calc folds
 * lcm over the pieces, and lcm uses the Euclidean gcd.
 */
package com.norledor.calculus;

import java.math.BigInteger;

public class Lcm {

	static BigInteger ZERO=BigInteger.ZERO;
	
	public static String calculate(String expr)
	{
		int siz=expr.length();
		String num[]=new String[1000];
		int j=0;
		String temp="";
		
		for(int i=0;i<siz;++i)
		{
			char c=expr.charAt(i);
			if(c==',')
			{
				num[j]=temp; temp="";
				j=j+1;
				continue;
			}
			else
			{
				temp=temp+c;
			}
		}
		num[j]=temp; j=j+1;
		
		String ret_str="";
		BigInteger ret_big;
		try
		{
			ret_big=lcm_calc(num,j);
			ret_str=ret_big.toString();
		}
		catch(Exception e)
		{
			ret_str="Error";
		}
		return ret_str;
	}
	
	public static BigInteger lcm_calc(String num[],int length)
	{
		BigInteger ret; ret=new BigInteger(num[0]);
		if(length==1) return ret;
		for(int i=1;i<length;++i)
		{
			BigInteger temp;
			temp=new BigInteger(num[i]);
			ret=lcm(ret,temp);
		}
		return ret;
	}
	
	public static BigInteger lcm(BigInteger a,BigInteger b)
	{
		BigInteger gcd=gcd(a,b);
		// Dividing before multiplying keeps the intermediate small: gcd(4,6)=2, so the result is
		// 4*(6/2)=12. Two zeros make gcd 0, and the division then throws, giving "Error".
		BigInteger ret=a.multiply(b.divide(gcd));
		return ret;
	}
	
	public static BigInteger gcd(BigInteger a,BigInteger b)
	{
		if(b.compareTo(ZERO)==0) return a;
		return gcd(b,a.mod(b));
	}
}
