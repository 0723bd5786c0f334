package com.zenrarel.facebook.android;

/**
 * Stand-in for the Facebook SDK's dialog error (see Facebook).
 */
public class DialogError extends Throwable {

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message + " (" + errorCode + ", " + failingUrl + ")");
	}
}
