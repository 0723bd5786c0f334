package com.sponsorpay.sdk.android.publisher;

/** Test side of the offer wall stand-in: a user finishes an offer; the ledger starts empty. */
public final class OfferWall {
    public static void complete(String userId, int coins) {
        SponsorPayPublisher.completeOffer(userId, coins);
    }

    public static void reset() {
        SponsorPayPublisher.reset();
    }
}
