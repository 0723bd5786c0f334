package com.zenrarel.inapp;

import android.app.Activity;

/**
 * Buys the store's coin packs from Google Play.
 */
public class InAppBilling {

	/** Product ids of coin packs 1 to 4. */
	static final String[] PACKS = { null, "coins_100", "coins_200", "coins_500", "coins_1000" };

	private static Activity mActivity;
	private static BillingService mBillingService;

	public static void initialize(Activity activity) {
		mActivity = activity;
		mBillingService = new BillingService();
		mBillingService.setContext(activity);
	}

	/**
	 * Buys coin pack 1 to 4. A paid pack is recorded and its number put in
	 * Consts.inAppButtonClicked, for InAppActivity.onResume to credit.
	 */
	public static void buyPurchase(int pack) {
		BillingService.RequestPurchase purchase = mBillingService.new RequestPurchase(PACKS[pack]);
		if (purchase.run() == Consts.ResponseCode.RESULT_OK
				&& purchase.mPurchaseState == Consts.PurchaseState.PURCHASED) {
			PurchaseDatabase database = new PurchaseDatabase(mActivity);
			database.updatePurchase(PACKS[pack]);
			database.close();
			Consts.inAppButtonClicked = pack;
		}
	}
}
