// Stand-in for the Amazon Mobile Ads SDK (not rebuilt): a banner view whose loadAd draws a
// placeholder (dark-blue box, white "Ad", or "Test Ad" in testing) and calls onAdLoaded, or calls
// onAdFailedToLoad when no app key was registered. No network.
package com.amazon.device.ads;

import adstub.PlaceholderAd;

import android.content.Context;
import android.util.Log;

public class AdLayout extends PlaceholderAd {

	public enum AdSize {
		AD_SIZE_320x50(320, 50),
		AD_SIZE_600x90(600, 90);

		private final int width;
		private final int height;

		AdSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	/** The code of the AdError given when no app key was registered. */
	public static final int ERROR_NO_APP_KEY = 1;

	private AdListener listener;
	private boolean destroyed;

	public AdLayout(Context context, AdSize adSize) {
		super(context, adSize.getWidth(), adSize.getHeight());
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads the placeholder and tells the listener, on this thread. After destroy it does nothing.
	 */
	public void loadAd(AdTargetingOptions options) {
		if (destroyed)
			return;
		String appKey = AdRegistration.getAppKey();
		if (appKey == null || appKey.length() == 0) {
			if (AdRegistration.isLogging())
				Log.d("AdLayout", "loadAd: no app key registered");
			if (listener != null)
				listener.onAdFailedToLoad(this, new AdError(ERROR_NO_APP_KEY, "No app key registered"));
			return;
		}
		if (AdRegistration.isLogging())
			Log.d("AdLayout", "loadAd: placeholder loaded");
		showText(AdRegistration.isTesting() ? "Test Ad" : "Ad");
		if (listener != null)
			listener.onAdLoaded(this, new AdProperties());
	}

	public void destroy() {
		destroyed = true;
		listener = null;
		showText(null);
	}
}
