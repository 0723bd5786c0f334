// Stand-in for the Greystripe SDK (not rebuilt): why a fetch failed.
package com.greystripe.sdk;

public enum GSAdErrorCode {
	/** No app id (null or empty) was given. */
	INVALID_APP_ID
}
