package com.zenrarel.inapp;

/**
 * Billing values shared by the store and the billing classes.
 */
public class Consts {

	/**
	 * Number (1 to 4) of the coin pack whose purchase went through and is not credited yet; 0 when
	 * none. InAppActivity.onResume credits the pack and sets it back to 0.
	 */
	public static int inAppButtonClicked = 0;

	/** Answer codes of the billing host, in the order of their numbers. */
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR
	}

	/** State of an order, in the order of the billing host's numbers. */
	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED
	}
}
