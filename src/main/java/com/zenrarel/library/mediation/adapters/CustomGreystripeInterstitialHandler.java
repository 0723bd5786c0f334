/*
 * Adapts Greystripe full-screen ads for mediation and for the library's ApInterstitialHandler
 * path, both routed into handleRequest with one listener null. handleRequest creates and fetches
 * the ad on the UI thread and stores it in a field; success is reported when the fetch completes.
 * The ad only appears when showInterstitial later calls display, and destroy clears the field so a
 * later showInterstitial does nothing.
 */
package com.zenrarel.library.mediation.adapters;

import android.app.Activity;

import com.zenrarel.common.ZenrarelLogger;
import com.zenrarel.library.AdLibrary;
import com.zenrarel.library.mediation.ApInterstitialCallbackListener;
import com.zenrarel.library.mediation.ApInterstitialHandler;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.greystripe.sdk.GSAd;
import com.greystripe.sdk.GSAdErrorCode;
import com.greystripe.sdk.GSAdListener;
import com.greystripe.sdk.GSFullscreenAd;

public class  CustomGreystripeInterstitialHandler implements  
CustomEventInterstitial, ApInterstitialHandler{

	/**
	 * Written inside the UI-thread runnable, so it stays null, or still holds the previous ad,
	 * until that runnable runs.
	 */
	private GSFullscreenAd gsFullScreenAd;

	@Override
	public void destroy() {
		gsFullScreenAd = null;
	}

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener adModListener,
			Activity activity, String label, String serverParameter,
			MediationAdRequest request, Object customEventExtra) {
		handleRequest(activity, adModListener, null);
	}

	@Override
	public void showInterstitial() {
		// Null before the first request's runnable has run or after destroy; then nothing is
		// shown.
		if(gsFullScreenAd != null)
		{
			gsFullScreenAd.display();
		}
	}

	@Override
	public void requestForInterstitial(ApInterstitialCallbackListener listener, Activity activity) {
		handleRequest(activity, null, listener);
	}
	
	private void handleRequest( final Activity activity, final CustomEventInterstitialListener adModListener,
			final ApInterstitialCallbackListener listener )
	{
		try
		{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() 
				{
					ZenrarelLogger.e("AdLibrary", "GreyStripe ID inside AdLib:"+AdLibrary.greystripeKey);
					// Each request replaces the previous ad object.
					gsFullScreenAd = new GSFullscreenAd(activity, AdLibrary.greystripeKey);
					gsFullScreenAd.addListener(new GSAdListener() {
						@Override
						public void onFetchedAd(GSAd arg0) 
						{
							// Fetch success only notifies the listeners; display waits for
							// showInterstitial.
							ZenrarelLogger.i("AdLibrary", "Greystripe intersitial fetched!! Displaying now..");
							if(adModListener != null)
								adModListener.onReceivedAd();
							if(listener != null)
								listener.onReceivedAd("greystripe");
						}
						@Override
						public void onFailedToFetchAd(GSAd arg0, GSAdErrorCode errorCode) {
							ZenrarelLogger.e("AdLibrary", 
									"Greystripe intersitial FAILED to fetch. ERROR CODE:"+errorCode);
							if(adModListener != null)
								adModListener.onFailedToReceiveAd();
							if(listener != null)
								listener.onFailure("greystripe");
						}
						@Override
						public void onAdExpansion(GSAd arg0) {}
						@Override
						public void onAdDismissal(GSAd arg0) {
							ZenrarelLogger.i("AdLibrary", "Greystripe intersitial dismissed");
						}
						@Override
						public void onAdCollapse(GSAd arg0) {}
						@Override
						public void onAdClickthrough(GSAd arg0) {
							ZenrarelLogger.i("AdLibrary", "Greystripe intersitial click through.");
						}
					});
					// Fetch starts only after the listener is attached.
					gsFullScreenAd.fetch();

				}
			});
		}
		catch(Exception e)
		{
			// Catches failures while scheduling the runnable, such as a null activity; both
			// listeners then get a failure.
			ZenrarelLogger.e("AdLibrary", "Exception caught while trying to handle GreyString interstitials.. ");
			e.printStackTrace();
			if(adModListener != null)
				adModListener.onFailedToReceiveAd();
			if(listener != null)
				listener.onFailure("greystripe");
		}
	}

	@Override
	public String getProviderName() {
		return "greystripe";
	}
}
