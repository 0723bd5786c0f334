package com.zenrarel.inapp;

import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.MarketBillingService;

/**
 * Sends the game's requests to Google Play's billing service and reads its answers.
 */
public class BillingService {

	private Context mContext;

	public void setContext(Context context) {
		mContext = context;
	}

	public boolean checkBillingSupported() {
		return send(makeRequestBundle("CHECK_BILLING_SUPPORTED")).getInt("RESPONSE_CODE")
				== Consts.ResponseCode.RESULT_OK.ordinal();
	}

	/** Asks for the products this user bought before, as on a new install. */
	public void restoreTransactions() {
		new RestoreTransactions().run();
	}

	public void unbind() {
		mContext = null;
	}

	private Bundle makeRequestBundle(String method) {
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		request.putString("PACKAGE_NAME", mContext.getPackageName());
		return request;
	}

	private Bundle send(Bundle request) {
		return MarketBillingService.sendBillingRequest(request);
	}

	/** The purchase of one product; after run, mPurchaseState holds the host's answer. */
	public class RequestPurchase {
		public final String mProductId;
		public Consts.PurchaseState mPurchaseState;

		public RequestPurchase(String productId) {
			mProductId = productId;
		}

		public Consts.ResponseCode run() {
			Bundle request = makeRequestBundle("REQUEST_PURCHASE");
			request.putString("ITEM_ID", mProductId);
			Bundle response = send(request);
			mPurchaseState = Consts.PurchaseState.values()[response.getInt("PURCHASE_STATE")];
			return Consts.ResponseCode.values()[response.getInt("RESPONSE_CODE")];
		}
	}

	public class RestoreTransactions {
		public Consts.ResponseCode run() {
			return Consts.ResponseCode.values()[send(makeRequestBundle("RESTORE_TRANSACTIONS"))
					.getInt("RESPONSE_CODE")];
		}
	}
}
