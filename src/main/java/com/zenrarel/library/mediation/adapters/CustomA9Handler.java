/*
 * Wraps an Amazon banner as a mediation custom event. requestBannerAd registers the app key from
 * AdLibrary, builds an AdLayout sized for phone or tablet and attaches a listener that forwards
 * load success or failure to the mediation listener, then starts the load. The created view is
 * kept in a field so destroy can release it later.
 */
package com.zenrarel.library.mediation.adapters;

import android.app.Activity;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.zenrarel.common.ZenrarelLogger;
import com.zenrarel.library.AdLibrary;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class CustomA9Handler implements CustomEventBanner {

	/**
	 * Null until the first requestBannerAd; each request replaces it with a new AdLayout.
	 */
	AdLayout a9AdView;
	
	@Override
	public void destroy() {
		// The null check covers destroy arriving before any request has created the view.
		if( a9AdView != null )
			a9AdView.destroy();
	}

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
			final Activity activity,
			String label, String serverParameter, AdSize adSize,
			MediationAdRequest request, Object customEventExtras) {
		//initialize a9 here and report back to mediator
		AdRegistration.setAppKey(activity, AdLibrary.a9AppId);
		// customizeTablet false picks the 320x50 size, true picks 600x90.
		if(AdLibrary.customizeTablet == false)
			a9AdView = new AdLayout(activity, AdLayout.AdSize.AD_SIZE_320x50);
		else
			a9AdView = new AdLayout(activity, AdLayout.AdSize.AD_SIZE_600x90);
		// Test mode turns on both Amazon testing and logging for this activity before the load
		// starts.
		if(AdLibrary.getInstance().ad_testmode == true){
			
			AdRegistration.enableTesting(activity, true);
			AdRegistration.enableLogging(activity, true);
		}
		a9AdView.setListener(new AdListener() {
		    public void onAdLoaded(AdLayout adLayout, AdProperties adProperties) { 
		    	ZenrarelLogger.i("AdLibrary", "A9 Banner Ads. onAdLoaded.");
		    	// The AdLayout itself is handed to the mediation listener as the banner view to
		    	// display.
		    	listener.onReceivedAd(a9AdView);
		    }
		    public void onAdExpanded(AdLayout adLayout) {}
		    public void onAdCollapsed(AdLayout adLayout) {}
		    public void onAdFailedToLoad(AdLayout adLayout, AdError adError) {
		    	ZenrarelLogger.e("AdLibrary", "A9 Banner Ads. onAdFailedToLoad. ErrorCode:"+adError.getResponseCode()+", Error Msg:"+adError.getResponseMessage());
		    	listener.onFailedToReceiveAd();
		    }
		});
		a9AdView.loadAd(new AdTargetingOptions());
	}	
}
