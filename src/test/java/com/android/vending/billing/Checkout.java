package com.android.vending.billing;

/** Test side of the billing stand-in: the buyer pays (true) or not (false, the default). */
public final class Checkout {
    public static void pay(boolean paid) {
        MarketBillingService.paid = paid;
    }
}
