/*
 * Serves a Greystripe banner through mediation: requestBannerAd creates a banner view with
 * AdLibrary.greystripeKey, attaches a listener that forwards fetch, failure, dismissal and click
 * events to the mediation listener, then triggers a load with refresh. The view is referenced only
 * by the listener closure, not by a field, so destroy has nothing to clear.
 */
package com.zenrarel.library.mediation.adapters;

import android.app.Activity;

import com.zenrarel.common.ZenrarelLogger;
import com.zenrarel.library.AdLibrary;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.greystripe.sdk.GSAd;
import com.greystripe.sdk.GSAdErrorCode;
import com.greystripe.sdk.GSAdListener;
import com.greystripe.sdk.GSMobileBannerAdView;

public class CustomGreystripeBannerHandler implements CustomEventBanner{

	@Override
	public void destroy() {
			}

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
			final Activity activity, String label, String serverParameter, AdSize adSize,
			MediationAdRequest request, Object customEventExtras) {
		final GSMobileBannerAdView myBannerView = new GSMobileBannerAdView(activity,
				AdLibrary.greystripeKey); 
		GSAdListener gsAdListener = new GSAdListener() {
			@Override
			public void onFetchedAd(GSAd arg0) {
				ZenrarelLogger.i("AdLibrary", "GreyStripe Banner Ad fetched.");
				// The banner view created above is passed as the ad to display.
				listener.onReceivedAd(myBannerView);
			}
			@Override
			public void onFailedToFetchAd(GSAd arg0, GSAdErrorCode errorCode) {
				ZenrarelLogger.e("AdLibrary", "GreyStripe Banner Ad FAILED to fetch. ERROR CODE:"+errorCode);
				// Fetch failure only notifies the mediation listener; no other cleanup is done.
				listener.onFailedToReceiveAd();
			}
			@Override
			public void onAdExpansion(GSAd arg0) {}
			@Override
			public void onAdDismissal(GSAd arg0) {
				ZenrarelLogger.i("AdLibrary", "Greystripe Banner Ad dismissed!");
				listener.onDismissScreen();
			}
			@Override
			public void onAdCollapse(GSAd arg0) {}
			@Override
			public void onAdClickthrough(GSAd arg0) {
				ZenrarelLogger.i("AdLibrary", "Greystripe Banner Ad Clickthrough!");
				listener.onClick();
			}
		};
				
		// The listener is added before refresh, which starts the fetch.
		myBannerView.addListener(gsAdListener);
		myBannerView.refresh();
		
	}
}
