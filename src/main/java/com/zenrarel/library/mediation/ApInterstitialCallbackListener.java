package com.zenrarel.library.mediation;

/**
 * Told the outcome of an interstitial request; provider is the handler's provider name.
 */
public interface ApInterstitialCallbackListener {

	void onReceivedAd(String provider);

	void onFailure(String provider);
}
