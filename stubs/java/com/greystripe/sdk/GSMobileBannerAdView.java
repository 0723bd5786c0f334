// Stand-in for the Greystripe SDK (not rebuilt): a 320x50 dp banner view whose refresh draws a
// placeholder (dark-blue box, white "Ad") and calls onFetchedAd, or calls onFailedToFetchAd when
// the app id is null or empty. A tap on a fetched banner calls onAdClickthrough. No network.
package com.greystripe.sdk;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

import android.content.Context;
import android.view.View;

public class GSMobileBannerAdView extends PlaceholderAd implements GSAd {

	private final String appId;
	private final List<GSAdListener> listeners = new ArrayList<GSAdListener>();
	private boolean fetched;

	public GSMobileBannerAdView(Context context, String appId) {
		super(context, 320, 50);
		this.appId = appId;
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!fetched)
					return;
				for (GSAdListener listener : new ArrayList<GSAdListener>(listeners))
					listener.onAdClickthrough(GSMobileBannerAdView.this);
			}
		});
	}

	@Override
	public void addListener(GSAdListener listener) {
		listeners.add(listener);
	}

	/**
	 * Fetches the placeholder and tells every listener, on this thread.
	 */
	public void refresh() {
		if (appId == null || appId.length() == 0) {
			for (GSAdListener listener : new ArrayList<GSAdListener>(listeners))
				listener.onFailedToFetchAd(this, GSAdErrorCode.INVALID_APP_ID);
			return;
		}
		fetched = true;
		showText("Ad");
		for (GSAdListener listener : new ArrayList<GSAdListener>(listeners))
			listener.onFetchedAd(this);
	}
}
