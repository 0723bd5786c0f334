package com.zenrarel.utils;

/**
 * Game-wide settings, prices and the in-memory copy of the store's flags.
 */
public class SlotConstants {

	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	/** Most slot dollars the store sells in one day. */
	public static final int MAX_CREDIT_LIMIT = 10000;

	/** Coin balance, loaded from and saved to the "coins" preference. */
	public static int coins;

	public static final int coinsPackOne = 100;
	public static final int coinsPackTwo = 200;
	public static final int coinsPackThree = 500;
	public static final int coinsPackFour = 1000;

	/** Pack prices in US dollars. */
	public static final String coinPackOneCost = "0.99";
	public static final String coinPackTwoCost = "1.99";
	public static final String coinPackThreeCost = "3.99";
	public static final String coinPackFourCost = "6.99";

	/** Item prices in coins. */
	public static final int tenkCost = 20;
	public static final int fiftykCost = 80;
	public static final int double2Cost = 50;
	public static final int double6Cost = 120;
	public static final int buyBaseBetCost = 150;
	public static final int removeAdsCost = 300;

	public static boolean isAdsUnlocked = false;
	public static boolean isBuyBaseBet = false;
	public static boolean isTenkFreeToday = false;
	public static boolean isFiftykFreeToday = false;
	public static boolean isdouble2On = false;
	public static boolean isdouble6On = false;

	/** Restores the default totals of a player whose preferences were lost. */
	public static boolean manualRecovery = false;

	public static final int superJackpotBaseValue = 5000;

	/** Offer credits polling: set once credits arrive, every repeatPoll minutes, at most maxPoll times. */
	public static boolean stopPolling = false;
	public static final int repeatPoll = 2;
	public static final int maxPoll = 5;

	/** User id the offer wall credits coins to. */
	public static String strImei = "";
}
