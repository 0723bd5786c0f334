/*
 * Adapts AppLovin interstitials to two callers: the mediation CustomEventInterstitial path and the
 * library's own ApInterstitialHandler path. Both entry points funnel into handleRequest with one
 * listener set and the other null, and each callback checks both listeners for null before
 * notifying them. handleRequest creates and shows the dialog straight away on the UI thread, so
 * showInterstitial has nothing left to do and only logs. Success and failure go to the library
 * listener under the provider name "applovin".
 */
package com.zenrarel.library.mediation.adapters;

import android.app.Activity;

import com.zenrarel.common.ZenrarelLogger;
import com.zenrarel.library.mediation.ApInterstitialCallbackListener;
import com.zenrarel.library.mediation.ApInterstitialHandler;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

public class CustomAppLovinInterstitialHandler implements CustomEventInterstitial,
ApInterstitialHandler {

	private AppLovinInterstitialAdDialog dialog;

	@Override
	public void destroy() {

		ZenrarelLogger.d("AdLibrary",
		"CustomAppLovinInterstitialHandler destroy()");
	}

	@Override
	public void requestInterstitialAd(
			final CustomEventInterstitialListener listener,
			final Activity activity, String label, String serverParameter,
			MediationAdRequest request, Object extras) {
		ZenrarelLogger.d("AdLibrary",
		"CustomAppLovinInterstitialHandler requestInterstitialAd(AdMobMediation)");
		// Mediation path: the library listener is passed as null.
		handleRequest(listener, null,activity);
	}	
	@Override
	public void showInterstitial() {
		
		ZenrarelLogger.d("AdLibrary", "CustomAppLovinInterstitialHandler showInterstitial");
		
	}

	@Override
	public void requestForInterstitial(
			final ApInterstitialCallbackListener listener, final Activity activity) {
		ZenrarelLogger.d("AdLibrary",
		"CustomAppLovinInterstitialHandler requestInterstitialAd(custom)");
		// Library path: the mediation listener is passed as null.
		handleRequest(null, listener , activity );	
	}

	
	
	private void handleRequest( final CustomEventInterstitialListener adModListener,
			final ApInterstitialCallbackListener listener , final Activity activity)
	{
		 try {
			// Dialog creation and display run later on the UI thread, so this method returns
			// before any of it happens.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					ZenrarelLogger.d("AdLibrary",
					"CustomAppLovinInterstitialHandler handleRequest");


						// A new dialog is made for each request from the shared AppLovin SDK
						// instance.
						final AppLovinInterstitialAdDialog myDialog = AppLovinInterstitialAd.create(
								AppLovinSdk.getInstance(activity), activity);
						myDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {

							@Override
							public void adHidden(AppLovinAd arg0) {
								ZenrarelLogger.d("AdLibrary",
								"CustomAppLovinInterstitialHandler  handleRequest adHidden");
							}

							
							@Override
							public void adDisplayed(AppLovinAd arg0) {
								ZenrarelLogger.d("AdLibrary",
								"CustomAppLovinInterstitialHandler  handleRequest adDisplayed");
								//notify both the mediation and the app listener
								if(adModListener != null )
									adModListener.onReceivedAd();
								// Both adDisplayed and adReceived notify success, so one ad can
								// produce two success calls on each listener.
								if(listener != null )
									listener.onReceivedAd("applovin");

							}
						});


						myDialog.setAdLoadListener(new AppLovinAdLoadListener() {

							@Override
							public void failedToReceiveAd(int arg0) {
								ZenrarelLogger.d("AdLibrary",
								"CustomAppLovinInterstitialHandler  handleRequest failedToReceiveAd");
								// Load failure is the only path here besides the catch block that
								// reports failure.
								if(adModListener != null )
									adModListener.onFailedToReceiveAd();
								if(listener != null )
									listener.onFailure("applovin");
							}

							@Override
							public void adReceived(AppLovinAd arg0) {
								ZenrarelLogger.d("AdLibrary",
								"CustomAppLovinInterstitialHandler  handleRequest adReceived");
								//notify both the mediation and the app listener
								if(adModListener != null )
									adModListener.onReceivedAd();
								if(listener != null )
									listener.onReceivedAd("applovin");
							}
						});

						// Show is called right after the listeners are set, without waiting for
						// adReceived.
						myDialog.show();
					

				}
			});

		} catch (Exception e1) 
		{
			// Reached when scheduling itself throws, for example a null activity makes
			// runOnUiThread throw a NullPointerException; both listeners then get a failure.
			ZenrarelLogger.d("AdLibrary",
			"CustomAppLovinInterstitialHandler  handleRequest catch");
			ZenrarelLogger.d("AdLibrary",
			"CustomAppLovinInterstitialHandler  handleRequest calling onFailedToReceived");
			e1.printStackTrace();
			
			if(adModListener != null )
				adModListener.onFailedToReceiveAd();
			if(listener != null )
				listener.onFailure("applovin");
		}
	}

	@Override
	public String getProviderName() {
		// Same name that this class passes to the library listener's callbacks.
		return "applovin";
	}


}
