// Stand-in for the Greystripe SDK (not rebuilt): fetch() readies a placeholder and calls
// onFetchedAd, or calls onFailedToFetchAd when the app id is null or empty. display() shows the
// fetched placeholder full screen (dark blue, white "Ad"; a tap closes it) once, and calls
// onAdDismissal when it closes; without a fetched ad it shows nothing. No network.
package com.greystripe.sdk;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

import android.content.Context;
import android.content.DialogInterface;

public class GSFullscreenAd implements GSAd {

	private final Context context;
	private final String appId;
	private final List<GSAdListener> listeners = new ArrayList<GSAdListener>();
	private boolean fetched;

	public GSFullscreenAd(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public void addListener(GSAdListener listener) {
		listeners.add(listener);
	}

	public void fetch() {
		if (appId == null || appId.length() == 0) {
			for (GSAdListener listener : new ArrayList<GSAdListener>(listeners))
				listener.onFailedToFetchAd(this, GSAdErrorCode.INVALID_APP_ID);
			return;
		}
		fetched = true;
		for (GSAdListener listener : new ArrayList<GSAdListener>(listeners))
			listener.onFetchedAd(this);
	}

	public void display() {
		if (!fetched)
			return;
		fetched = false;
		PlaceholderAd.showFullScreen(context, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				for (GSAdListener listener : new ArrayList<GSAdListener>(listeners))
					listener.onAdDismissal(GSFullscreenAd.this);
			}
		});
	}
}
