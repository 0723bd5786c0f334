// Stand-in for the Greystripe SDK (not rebuilt): an ad, banner or full screen, that tells its
// listeners what happens to it.
package com.greystripe.sdk;

public interface GSAd {

	void addListener(GSAdListener listener);
}
