// Stand-in for the legacy AdMob SDK (not rebuilt): a banner view that, once loadAd is called
// with an ad unit id, draws a placeholder (dark-blue box, white "Ad"). No network.
package com.google.ads;

import adstub.PlaceholderAd;

import android.app.Activity;
import android.util.Log;

public class AdView extends PlaceholderAd {

	private final String adUnitId;
	private boolean destroyed;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity, adSize.getWidth(), adSize.getHeight());
		this.adUnitId = adUnitId;
	}

	/**
	 * Shows the placeholder. Without an ad unit id, or after destroy, nothing loads.
	 */
	public void loadAd(AdRequest request) {
		if (destroyed || adUnitId == null || adUnitId.length() == 0) {
			Log.w("AdView", "loadAd: no ad unit id or destroyed; nothing loaded");
			return;
		}
		showText("Ad");
	}

	/**
	 * Loads finish inside loadAd, so nothing is ever in flight here.
	 */
	public void stopLoading() {
	}

	public void destroy() {
		destroyed = true;
		showText(null);
	}
}
