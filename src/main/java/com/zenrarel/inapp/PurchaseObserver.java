/*
 * An abstract receiver of billing-host answers. A subclass is given the screen's activity and
 * handler and implements one callback each for billing support, purchase state, purchase requests
 * and restores.
 */
package com.zenrarel.inapp;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the billing host's answers for a screen, on that screen's handler.
 */
public abstract class PurchaseObserver {

	protected final Activity mActivity;
	protected final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	/**
	 * Reports one item's changed order with its quantity, purchase time and payload.
	 */
	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);
}
