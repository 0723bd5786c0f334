// Stand-in for the Amazon Mobile Ads SDK (not rebuilt): why a load failed.
package com.amazon.device.ads;

public class AdError {

	private final int responseCode;
	private final String responseMessage;

	public AdError(int responseCode, String responseMessage) {
		this.responseCode = responseCode;
		this.responseMessage = responseMessage;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}
}
