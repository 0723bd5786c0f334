/*
 * Integer codes 0 to 10 for the eleven slot symbols, each with a predicate that compares a code
 * against it.
 */
package com.zenrarel.utils;

public class ESlotImage {
	/**
	 * The codes are public static but not final, so reassigning one changes what its predicate
	 * matches.
	 */
	public static int BOX = 0;
	public static int CANDYCANE = 1;
	public static int SANTA = 2;
	public static int HUT = 3;
	public static int SNOWMAN =4;
	public static int SLEDGE=5;
	public static int TREE = 6;
	public static int CAKE = 7;
	public static int BISCUITMAN=8;
	public static int BALL=9;
	public static int CANDY=10;
	
	
	public static boolean isBox(int b)
	{
		return BOX == b;
	}
	
	public static boolean isSanta(int s)
	{
		return SANTA == s;
	}
	public static boolean isBiscuitMan(int s)
	{
		return BISCUITMAN == s;
	}
	public static boolean isSnowMan(int s)
	{
		return SNOWMAN == s;
	}
	public static boolean isCandyCane(int s)
	{
		return CANDYCANE == s;
	}
	public static boolean isSledge(int s)
	{
		return SLEDGE == s;
	}
	public static boolean isBall(int s)
	{
		return BALL == s;
	}
	public static boolean isCake(int s)
	{
		return CAKE == s;
	}
	public static boolean isHut(int s)
	{
		return HUT == s;
	}
	public static boolean isTree(int s)
	{
		return TREE == s;
	}
	public static boolean isCandy(int s)
	{
		return CANDY == s;
	}
}
