package com.zenrarel.library;

import android.app.Activity;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenrarel.ChristmasSlotsM.PlayGame;

/**
 * The game's ads: one AdMob banner view that every screen shows in turn, and the network keys the
 * mediation adapters read.
 */
public class AdLibrary {

	public static String a9AppId = "YOUR_A9_APP_ID";
	public static String greystripeKey = "YOUR_GREYSTRIPE_KEY";
	public static String chartBoostAppId = "YOUR_CHARTBOOST_APP_ID";
	public static String chartBoostAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	public static String adMobUnitId = "YOUR_ADMOB_UNIT_ID";
	/** Set on tablets: the adapters then ask for the larger banner sizes. */
	public static boolean customizeTablet = false;
	/** Set when the system reported low memory; memory-hungry interstitials are skipped then. */
	public static boolean bLowMemoryReported = false;

	public boolean ad_testmode = false;
	public Chartboost _cb;

	private static AdLibrary instance;

	public static AdLibrary getInstance() {
		if (instance == null)
			instance = new AdLibrary();
		return instance;
	}

	/**
	 * Returns the shared banner, held by PlayGame.adBannerView, made on first use. The caller adds it
	 * to its layout and removes it again in onPause. reload asks for a fresh ad for a banner made
	 * earlier.
	 */
	public View getBannerAds(Activity activity, boolean reload) {
		AdView banner = (AdView) PlayGame.adBannerView;
		if (banner == null) {
			banner = new AdView(activity, AdSize.BANNER, adMobUnitId);
			PlayGame.adBannerView = banner;
			reload = true;
		}
		if (reload)
			banner.loadAd(new AdRequest());
		return banner;
	}

	/** The screen showing the banner is leaving: the banner stops loading until it is shown again. */
	public void onPause() {
		if (PlayGame.adBannerView != null)
			((AdView) PlayGame.adBannerView).stopLoading();
	}
}
