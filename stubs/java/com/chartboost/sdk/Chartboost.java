// Stand-in for the Chartboost SDK (not rebuilt): one shared object. showInterstitial asks the
// delegate shouldRequestInterstitial and shouldDisplayInterstitial, then shows a placeholder full
// screen (dark blue, white "Ad"; a tap closes it) and calls didShowInterstitial; it calls
// didFailToLoadInterstitial when onCreate had no app id or startSession was not called. Callbacks
// run on the calling thread. No network.
package com.chartboost.sdk;

import adstub.PlaceholderAd;

import android.app.Activity;
import android.content.DialogInterface;

public class Chartboost {

	/** The location reported for interstitials shown without one. */
	public static final String DEFAULT_LOCATION = "Default";

	private static Chartboost shared;

	private Activity activity;
	private String appId;
	private ChartboostDelegate delegate;
	private boolean sessionStarted;

	private Chartboost() {
	}

	public static synchronized Chartboost sharedChartboost() {
		if (shared == null)
			shared = new Chartboost();
		return shared;
	}

	/**
	 * Binds the activity, app id and delegate. The signature is taken but not checked.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.activity = activity;
		this.appId = appId;
		this.delegate = delegate;
	}

	public void startSession() {
		sessionStarted = true;
	}

	public void showInterstitial() {
		final String location = DEFAULT_LOCATION;
		// The dialog's callbacks go to the delegate of this call, even if onCreate runs again.
		final ChartboostDelegate current = delegate;
		if (current != null && !current.shouldRequestInterstitial(location))
			return;
		if (activity == null || appId == null || appId.length() == 0 || !sessionStarted) {
			if (current != null)
				current.didFailToLoadInterstitial(location);
			return;
		}
		if (current != null && !current.shouldDisplayInterstitial(location))
			return;
		PlaceholderAd.showFullScreen(activity, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (current != null) {
					current.didCloseInterstitial(location);
					current.didDismissInterstitial(location);
				}
			}
		});
		if (current != null)
			current.didShowInterstitial(location);
	}
}
