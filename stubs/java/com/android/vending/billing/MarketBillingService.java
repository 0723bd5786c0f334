package com.android.vending.billing;

import android.os.Bundle;

/**
 * Stand-in for Google Play's in-app billing service, the host the game's billing classes ask; it
 * is not rebuilt. Billing is always supported, restoring finds nothing, and every purchase answers
 * unpaid (CANCELED), so no coins are sold. Only test code, in this package, may switch it to paid.
 */
public final class MarketBillingService {

	static final int RESULT_OK = 0;
	static final int PURCHASED = 0;
	static final int CANCELED = 1;

	static boolean paid = false;

	private MarketBillingService() {
	}

	/** Answers a request named by BILLING_REQUEST with RESPONSE_CODE and, for a purchase, PURCHASE_STATE. */
	public static Bundle sendBillingRequest(Bundle request) {
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", RESULT_OK);
		if ("REQUEST_PURCHASE".equals(request.getString("BILLING_REQUEST")))
			response.putInt("PURCHASE_STATE", paid ? PURCHASED : CANCELED);
		return response;
	}
}
