// Stand-in for the Greystripe SDK (not rebuilt): what a GSAd tells about itself.
package com.greystripe.sdk;

public interface GSAdListener {

	void onFetchedAd(GSAd ad);

	void onFailedToFetchAd(GSAd ad, GSAdErrorCode errorCode);

	void onAdClickthrough(GSAd ad);

	void onAdDismissal(GSAd ad);

	void onAdExpansion(GSAd ad);

	void onAdCollapse(GSAd ad);
}
