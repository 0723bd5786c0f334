// Stand-in for the AppLovin SDK (not rebuilt): show() loads a placeholder ad, reports adReceived,
// shows it full screen (dark blue, white "Ad"; a tap closes it) and reports adDisplayed, then
// adHidden when it closes. It reports failedToReceiveAd when it has no SDK or no Activity to show
// on. Callbacks run on the calling thread. No network.
package com.applovin.adview;

import adstub.PlaceholderAd;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {

	/** The code given to failedToReceiveAd when there is no SDK or no Activity. */
	public static final int ERROR_CANNOT_SHOW = -1;

	private final AppLovinSdk sdk;
	private final Context context;
	private AppLovinAdLoadListener loadListener;
	private AppLovinAdDisplayListener displayListener;

	AppLovinInterstitialAdDialog(AppLovinSdk sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	public void setAdLoadListener(AppLovinAdLoadListener listener) {
		loadListener = listener;
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		displayListener = listener;
	}

	public void show() {
		if (sdk == null || !(context instanceof Activity)) {
			if (loadListener != null)
				loadListener.failedToReceiveAd(ERROR_CANNOT_SHOW);
			return;
		}
		final AppLovinAd ad = new AppLovinAd();
		if (loadListener != null)
			loadListener.adReceived(ad);
		PlaceholderAd.showFullScreen(context, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (displayListener != null)
					displayListener.adHidden(ad);
			}
		});
		if (displayListener != null)
			displayListener.adDisplayed(ad);
	}
}
