package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SponsorPay publisher SDK (not rebuilt): its offer wall and its virtual currency
 * server, with no network. The ledger holds the coins of each offer a user completed, under a
 * transaction id; the currency server answers the coins completed since the last answer and the
 * newest transaction id. Nothing here completes an offer, so a user gets no new coins; only code
 * in this package (a test standing in for the wall) records one.
 */
public final class SponsorPayPublisher {

	public static final String ACTION_OFFER_WALL = "com.sponsorpay.sdk.android.OFFER_WALL";

	private static final Map<String, List<Integer>> offers = new HashMap<String, List<Integer>>();
	private static final Map<String, Integer> answered = new HashMap<String, Integer>();
	private static int transactions = 0;
	private static final Map<String, String> lastTransaction = new HashMap<String, String>();

	private SponsorPayPublisher() {
	}

	public static Intent getIntentForOfferWallActivity(Context context, String userId) {
		return new Intent(ACTION_OFFER_WALL).putExtra("user_id", userId);
	}

	/** Records an offer the user completed on the wall, worth the given coins. */
	static synchronized void completeOffer(String userId, int coins) {
		List<Integer> done = offers.get(userId);
		if (done == null)
			offers.put(userId, done = new ArrayList<Integer>());
		done.add(coins);
		lastTransaction.put(userId, "TX" + (++transactions));
	}

	/** Empties the ledger and restarts the transaction ids, as a fresh server. */
	static synchronized void reset() {
		offers.clear();
		answered.clear();
		lastTransaction.clear();
		transactions = 0;
	}

	public static synchronized void requestNewCoins(Context context, String userId,
			SPCurrencyServerListener listener, String transactionId, String securityToken,
			String appId) {
		if (securityToken == null || securityToken.length() == 0 || appId == null
				|| appId.length() == 0) {
			listener.onSPCurrencyServerError(new CurrencyServerAbstractResponse("INVALID_CREDENTIALS"));
			return;
		}
		List<Integer> done = offers.get(userId);
		int from = answered.containsKey(userId) ? answered.get(userId) : 0;
		int delta = 0;
		for (int i = from; done != null && i < done.size(); i++)
			delta += done.get(i);
		answered.put(userId, done == null ? 0 : done.size());
		String latest = lastTransaction.containsKey(userId) ? lastTransaction.get(userId) : "NO_TRANSACTION";
		listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(delta, latest));
	}
}
