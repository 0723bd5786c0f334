/*
 * Plain holder for a player's profile, scores and game counters. Every field is a public String
 * that starts empty rather than null, so callers can read or concatenate any field before it is
 * filled.
 */
package com.zenrarel.utils;

public class RecoverHelper {

	public String username =  "";
	public String countrycode = "";
	public String dailyscore = "";
	public String weeklyscore = "";
	public String monthlyscore = "";
	public String alltimescore = "";
	public String networth="";
	public String cashinhand="";
	public String purchasevalue = "";  
	public String key = "";

	public String nJackpotCounter = "";
	public String nFreeSpinCounter = "";
	public String nSuperSpinnerCounter = "";
	public String nSuperJackpotCounter = "";
	public String nSundayBonusCounter = "";
	public String nthree_in_row = "";
	public String nFivehundredSpinCounter = "";
	public String nhorseGameCounter = "";
	public String npokerGameCounter = "";
	public String nbonusGameCounter = "";
	public String forSavingSuperJackpotValue = "";
	public String balanceRemaining = "";
	public String totalWinAMount = "";
}
