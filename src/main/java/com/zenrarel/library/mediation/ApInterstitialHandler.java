package com.zenrarel.library.mediation;

import android.app.Activity;

/**
 * An interstitial provider as the library's own flow drives it: request, then show, then destroy.
 */
public interface ApInterstitialHandler {

	/**
	 * Asks the provider for an ad; the outcome comes back through the listener.
	 */
	void requestForInterstitial(ApInterstitialCallbackListener listener, Activity activity);

	void showInterstitial();

	/**
	 * The provider tag that this handler passes to its listener.
	 */
	String getProviderName();

	void destroy();
}
