// Stand-in for the legacy AdMob custom-event API (not rebuilt): how an interstitial event reports back.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {

	void onReceivedAd();

	void onFailedToReceiveAd();
}
