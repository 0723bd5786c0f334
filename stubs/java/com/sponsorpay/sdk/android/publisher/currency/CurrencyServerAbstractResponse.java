package com.sponsorpay.sdk.android.publisher.currency;

/**
 * Stand-in for the SponsorPay SDK's currency server answer (see SponsorPayPublisher); the error
 * type is null on success.
 */
public class CurrencyServerAbstractResponse {

	private final String mErrorType;

	public CurrencyServerAbstractResponse(String errorType) {
		mErrorType = errorType;
	}

	public String getErrorType() {
		return mErrorType;
	}
}
