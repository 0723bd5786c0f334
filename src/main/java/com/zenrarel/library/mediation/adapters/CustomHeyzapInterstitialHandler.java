/*
 * Adapts Heyzap interstitials for mediation and for the library path. Either request method stores
 * the activity and calls handleRequest, which loads and enables Heyzap ads and then reports
 * success straight away without waiting for any callback from Heyzap. An exception from those
 * calls reports failure instead, and showInterstitial displays through the stored activity.
 */
package com.zenrarel.library.mediation.adapters;

import android.app.Activity;

import com.zenrarel.common.ZenrarelLogger;
import com.zenrarel.library.mediation.ApInterstitialCallbackListener;
import com.zenrarel.library.mediation.ApInterstitialHandler;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.heyzap.sdk.HeyzapLib;

public class CustomHeyzapInterstitialHandler implements CustomEventInterstitial, ApInterstitialHandler
{

	/**
	 * Set by either request method and cleared by destroy; showInterstitial skips the call while
	 * it is null.
	 */
	private Activity activity;

	@Override
	public void destroy() {
		activity = null;
	}

	@Override
	public void requestForInterstitial(ApInterstitialCallbackListener listener, Activity activity) {
		this.activity = activity;
		handleRequest(activity, null, listener);
	}

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener adModListener,
			Activity activity, String label, String serverParameter,
			MediationAdRequest request, Object customEventExtra) {
		this.activity = activity;
		handleRequest(activity, adModListener, null);
	}

	@Override
	public void showInterstitial() {
		if(activity != null)
			HeyzapLib.showAd(activity);
	}

	@Override
	public String getProviderName() {
		return "heyzap";
	}
	
	private void handleRequest( final Activity activity, final CustomEventInterstitialListener adModListener , final ApInterstitialCallbackListener listener)
	{
		try
		{
			ZenrarelLogger.d("AdLibrary", "handleHeyZapInterstitials() called");
			
			HeyzapLib.load(activity, false);
			HeyzapLib.enableAds(activity);
			// Success is reported as soon as load and enableAds return without throwing.
			if(adModListener != null)
				adModListener.onReceivedAd();
			if(listener != null)
				listener.onReceivedAd("heyzap");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			ZenrarelLogger.d("AdLibrary", "handleHeyZapInterstitials() exception caught. Rolling over");
			if(adModListener != null)
				adModListener.onFailedToReceiveAd();
			if(listener != null)
				listener.onFailure("heyzap");
		}
	}
}
