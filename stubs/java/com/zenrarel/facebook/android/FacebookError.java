package com.zenrarel.facebook.android;

/**
 * Stand-in for the Facebook SDK's server error (see Facebook).
 */
public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
