/*
 * Adapts Chartboost interstitials for mediation and for the library's own ApInterstitialHandler
 * path. Both request methods first refuse the request and report failure at once when AdLibrary
 * has recorded low memory or ZenrarelUtil.isAboveEclair reports false. Otherwise handleRequest
 * builds a delegate, initialises the Chartboost instance shared through AdLibrary, starts a
 * session and shows an interstitial immediately. Success is reported only from the delegate's
 * didShowInterstitial, failure from didFailToLoadInterstitial or a caught exception, so
 * showInterstitial only logs.
 */
package com.zenrarel.library.mediation.adapters;

import android.app.Activity;

import com.zenrarel.common.ZenrarelLogger;
import com.zenrarel.common.ZenrarelUtil;
import com.zenrarel.library.AdLibrary;
import com.zenrarel.library.mediation.ApInterstitialCallbackListener;
import com.zenrarel.library.mediation.ApInterstitialHandler;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

public class CustomChartBoostInterstitialHandler implements CustomEventInterstitial,
ApInterstitialHandler {

	/**
	 * Nothing to release here: the Chartboost instance is stored on AdLibrary, not in this object.
	 */
	@Override 
	public void destroy() {
		
	}
	
	@Override
	public void requestForInterstitial(
			final ApInterstitialCallbackListener listener, Activity activity) {
		// Both conditions must hold; for example a low-memory report alone sends
		// onFailure("chartboost") without touching Chartboost.
		if(AdLibrary.bLowMemoryReported == false && ZenrarelUtil.isAboveEclair() == true)
		{
			handleRequest(activity, null, listener);
		}
		else
		{
			ZenrarelLogger.d("AdLibrary", "not above OS2.1 OR lowMemoryDetected - RollingOver");
			if(listener != null )
				listener.onFailure("chartboost");
		}
		
	}
	
	@Override
	public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity,
			String label, String serverParameter, MediationAdRequest request,
					Object customEventExtra) {
		// Same gate as requestForInterstitial, but the refusal goes to the mediation listener.
		if(AdLibrary.bLowMemoryReported == false && ZenrarelUtil.isAboveEclair() == true)
		{
			handleRequest(activity, listener,null);
		}
		else
		{
			ZenrarelLogger.d("AdLibrary", "not above OS2.1 OR lowMemoryDetected - RollingOver");
			if(listener != null)
				listener.onFailedToReceiveAd();
		}
	}

	
	@Override
	public void showInterstitial() {
		// Chartboost already shows the interstitial in handleRequest
		ZenrarelLogger.e("AdLibrary", "showInterstitial() called.");
	}
	
	/**
	 * Each caller passes one of the two listeners as null; every callback below notifies whichever
	 * ones are non-null.
	 */
	private void handleRequest(final Activity activity, final CustomEventInterstitialListener listener,
									final ApInterstitialCallbackListener apLibListener) 
	{
		try{
			// A new delegate is built for each request and handed to onCreate below together with
			// the app id and signature.
			ChartboostDelegate del = new ChartboostDelegate()
			{
				@Override
				public boolean shouldDisplayInterstitial(String location) {
					ZenrarelLogger.e("AdLibrary", "shouldDisplayInterstitial");
					return true;
				}

				@Override
				public void didCacheInterstitial(String arg0) {
					ZenrarelLogger.e("AdLibrary", "didCacheInterstitial");
				}

				@Override
				public void didCacheMoreApps() {
					ZenrarelLogger.e("AdLibrary", "didCacheMoreApps");
				}

				@Override
				public void didClickInterstitial(String arg0) {
					ZenrarelLogger.e("AdLibrary", "didClickInterstitial");
				}

				@Override
				public void didClickMoreApps() {
					ZenrarelLogger.e("AdLibrary", "didClickMoreApps");
				}

				@Override
				public void didCloseInterstitial(String arg0) {
					ZenrarelLogger.e("AdLibrary", "didCloseInterstitial");
				}

				@Override
				public void didCloseMoreApps() {
					ZenrarelLogger.e("AdLibrary", "didCloseMoreApps");
				}

				@Override
				public void didDismissInterstitial(String arg0) {
					ZenrarelLogger.e("AdLibrary", "didDismissInterstitial");
				}

				@Override
				public void didDismissMoreApps() {
					ZenrarelLogger.e("AdLibrary", "didDismissMoreApps");
				}

				@Override
				public void didFailToLoadInterstitial(String arg0) {
					ZenrarelLogger.e("AdLibrary", "didFailToLoadInterstitial");
					if(listener != null )
						listener.onFailedToReceiveAd();
					if(apLibListener != null )
						apLibListener.onFailure("chartboost");
				}

				@Override
				public void didFailToLoadMoreApps() {
					ZenrarelLogger.e("AdLibrary", "didFailToLoadMoreApps");
				}

				@Override
				public void didShowInterstitial(String location) {
					// Success is tied to the ad being shown, not cached; didCacheInterstitial only
					// logs.
					ZenrarelLogger.i("AdLibrary", "ChartBoost interstitial loaded. ");
					if(listener != null)
						listener.onReceivedAd();
					if(apLibListener != null )
						apLibListener.onReceivedAd("chartboost");
					
				}

				@Override
				public void didShowMoreApps() {
					ZenrarelLogger.e("AdLibrary", "didShowMoreApps");
				}

				@Override
				public boolean shouldDisplayLoadingViewForMoreApps() {
					ZenrarelLogger.e("AdLibrary", "shouldDisplayLoadingViewForMoreApps");
					return false;
				}

				@Override
				public boolean shouldDisplayMoreApps() {
					ZenrarelLogger.e("AdLibrary", "shouldDisplayMoreApps");
					return false;
				}

				@Override
				public boolean shouldRequestInterstitial(String location) {
					ZenrarelLogger.e("AdLibrary", "shouldRequestInterstitial");
					return true;
				}

				@Override
				public boolean shouldRequestInterstitialsInFirstSession() {
					ZenrarelLogger.e("AdLibrary", "shouldRequestInterstitialsInFirstSession");
					return true;
				}

				@Override
				public boolean shouldRequestMoreApps() {
					ZenrarelLogger.e("AdLibrary", "shouldRequestMoreApps");
					return false;
				}
			};
			// The Chartboost instance is created once and stored on the AdLibrary singleton, so
			// later requests reuse it.
			if(AdLibrary.getInstance()._cb == null)
				AdLibrary.getInstance()._cb = Chartboost.sharedChartboost();
			
			//initialize the Chartboost interface with all the stuffs
			AdLibrary.getInstance()._cb.onCreate(activity, AdLibrary.chartBoostAppId, AdLibrary.chartBoostAppSignature, del);
			AdLibrary.getInstance()._cb.startSession();
			AdLibrary.getInstance()._cb.showInterstitial();
			
			
			
		}
		catch(Exception e)
		{
			// Any exception during setup or show reports failure to whichever listeners are set.
			e.printStackTrace();
			ZenrarelLogger.e("AdLibrary", "Exception caught while handling ChartBoost interstitial. Message:"+e.getMessage());
			if(listener != null )
				listener.onFailedToReceiveAd();
			if(apLibListener != null )
				apLibListener.onFailure("chartboost");
		}
	}

	@Override
	public String getProviderName() {
		// Matches the string this class gives to the library listener's callbacks.
		return "chartboost";
	}
}
