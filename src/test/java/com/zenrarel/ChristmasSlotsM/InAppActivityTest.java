/*
 * Drives the store screen end to end under Robolectric: items bought with coins, the
 * insufficient-coins and daily-limit panels, coin packs through checkout, offer-wall credits, the
 * back key and the expiry of the two-hour double. Each test opens the store the way the main
 * screen does, through store(), and checks the outcome in the views, the toasts and the saved
 * preferences. Checkout.pay and OfferWall keep static state in the billing and offer-wall classes,
 * so freshProcess and unpaid put that state back around every test.
 */
package com.zenrarel.ChristmasSlotsM;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.Checkout;
import com.sponsorpay.sdk.android.publisher.OfferWall;
import com.zenrarel.AppState;
import com.zenrarel.inapp.Consts;
import com.zenrarel.inapp.PurchaseDatabase;
import com.zenrarel.utils.SlotConstants;
import com.zenrarel.utils.Utils;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InAppActivityTest {

    @Before
    public void freshProcess() {
        // Clears the app's statics and the offer-wall ledger, so coins and transactions from an
        // earlier test are not counted here.
        AppState.reset();
        OfferWall.reset();
    }

    @After
    public void unpaid() {
        // Runs even after a failed assertion, so a test that stopped inside buyPack cannot leave
        // the next test paying.
        Checkout.pay(false);
    }

    /** The store as the main screen's store button opens it. */
    private ActivityController<InAppActivity> store() {
        ActivityController<PlayGame> game = Robolectric.buildActivity(PlayGame.class).setup();
        game.get().findViewById(R.id.btn_free_credit).performClick();
        // The store gets the very intent PlayGame started, with the extras PlayGame put in it.
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        // PlayGame is paused, as it would be behind the store, before the store is built.
        game.pause();
        return Robolectric.buildActivity(InAppActivity.class, intent).setup();
    }

    /** Coin packs, a pack, Google Checkout paid, back from the checkout, back to the items. */
    private void buyPack(ActivityController<InAppActivity> c, int pack) {
        // Set before the checkout click, since the purchase is recorded when google_checkout_btn
        // is pressed; the pay(false) at the end keeps any later checkout in the same test unpaid.
        Checkout.pay(true);
        click(c.get(), R.id.buycoins);
        click(c.get(), pack);
        click(c.get(), R.id.google_checkout_btn);
        // Leaving for checkout and coming back, after which the pack's coins pay for the item
        // purchases that follow.
        c.pause().resume();
        click(c.get(), R.id.backtoitems);
        Checkout.pay(false);
    }

    /**
     * Fails the test if the panel title is not the expected confirmation, such as the
     * insufficient-coins title, before confirming.
     */
    private static void buy(Activity a, int item, String confirm) {
        click(a, item);
        assertEquals(confirm, text(a, R.id.item_chosed));
        click(a, R.id.item_buy_confirm);
    }

    private static void click(Activity a, int id) {
        // performClick returns false when the view has no click listener, so a button that does
        // nothing fails the test here.
        assertTrue(a.findViewById(id).performClick());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void itemsBoughtWithCoinsTakeTheirCostAndApplyTheirEffect() {
        ActivityController<InAppActivity> c = store();
        InAppActivity a = c.get();
        buyPack(c, R.id.btn_1000);
        buy(a, R.id.price10k, "Confirm - Slot $1,000");
        buy(a, R.id.price50k, "Confirm - Slot $5,000");
        // 25 is a fresh player's balance here; the 10k and 50k items add $1,000 and $5,000 of slot
        // dollars.
        assertEquals(25 + 6000f, Utils.getFloatfromPref(a, "balanceRemaining"), 0);
        long before = System.currentTimeMillis();
        buy(a, R.id.price2x24, "Confirm - 2X [2 hrs]");
        assertTrue(Utils.getBooleanfromPref(a, "isdouble2On"));
        // The two-hour double is stamped with the purchase time, so twice2Time is no earlier than
        // the clock read just before buying.
        assertTrue(Utils.getLongfromPref(a, "twice2Time") >= before);
        buy(a, R.id.purchased_buy_basebet, "Confirm - Buy Base Bet");
        buy(a, R.id.price_remove_ads, "Confirm - Remove Ads");
        assertEquals("InApp Item purchased successfully!", ShadowToast.getTextOfLatestToast());
        // 1000 - 20 - 80 - 50 - 150 - 300 = 400, the costs of the 10k, 50k, 2X, base bet and
        // remove-ads items as set in SlotConstants.
        assertEquals(1000 - 20 - 80 - 50 - 150 - 300, Utils.getCoinsValueFromPref(a));
        assertEquals("400", text(a, R.id.balance_coins1));
        // With the two-hour double running the 72-hour one can't be bought, and removing ads hides
        // the ad layout at once.
        assertFalse(a.findViewById(R.id.price2x72).isEnabled());
        assertFalse(shown(a, R.id.layout_ad));
        // A new start of the game brings back base bet and no ads.
        AppState.reset();
        // The rebuilt PlayGame must bring both flags back from preferences after reset cleared the
        // statics.
        Robolectric.buildActivity(PlayGame.class).setup();
        assertTrue(SlotConstants.isBuyBaseBet && SlotConstants.isAdsUnlocked);
    }

    @Test
    public void tooFewCoinsOpenTheInsufficientPanelWhoseButtonOpensCoinPacks() {
        InAppActivity a = store().get();
        click(a, R.id.price2x24);
        assertEquals("Insufficient Coins!", text(a, R.id.item_chosed));
        // Coins are 0 and the 2X item costs 50, so the shortfall is 50 - 0 = 50.
        assertEquals("You are short of 50 coins. Get more coins!", text(a, R.id.required_coins));
        // The panel's own button closes it and switches to the coin packs without buying the item.
        click(a, R.id.buy_coins);
        assertFalse(shown(a, R.id.confirmation_dialogparent));
        assertTrue(shown(a, R.id.coins_pack) && !shown(a, R.id.inapp_view));
        assertFalse(Utils.getBooleanfromPref(a, "isdouble2On"));
    }

    @Test
    public void dailyLimitAlertBuysNothingAndResetsOnANewDay() {
        ActivityController<InAppActivity> c = store();
        InAppActivity a = c.get();
        buyPack(c, R.id.btn_200);
        // 200 coins pay for two 50k items at 80 each, leaving 40 coins and $10,000 bought today.
        buy(a, R.id.price50k, "Confirm - Slot $5,000");
        buy(a, R.id.price50k, "Confirm - Slot $5,000");
        // A 10k item would bring today's total to 11,000, over MAX_CREDIT_LIMIT of 10,000, so an
        // alert shows instead of the confirmation panel and no coins are taken.
        click(a, R.id.price10k);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Can Not Exceed 10000 Daily Limit", shadowOf(alert).getMessage().toString());
        assertFalse(shown(a, R.id.confirmation_dialogparent));
        assertEquals(40, Utils.getCoinsValueFromPref(a));
        assertEquals(25 + 10000f, Utils.getFloatfromPref(a, "balanceRemaining"), 0);
        // The last purchase was yesterday: today's limit starts again.
        Calendar yesterday = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        yesterday.add(Calendar.DATE, -1);
        // Yesterday's day of the month, read in GMT, is written as the last purchase day, which
        // the store then takes as a new day.
        Utils.saveInttoPref(a, "lastBoughtDate", yesterday.get(Calendar.DATE));
        buy(a, R.id.price10k, "Confirm - Slot $1,000");
        assertEquals(25 + 11000f, Utils.getFloatfromPref(a, "balanceRemaining"), 0);
        // The day's total restarts with this purchase at 1,000 rather than 11,000, while the
        // balance still grows to 25 + 11,000.
        assertEquals(1000, Utils.getIntfromPref(a, "singleDayPurchase"));
    }

    @Test
    public void coinPackGoesThroughCheckoutAndIsCreditedOnlyWhenPaid() {
        ActivityController<InAppActivity> c = store();
        InAppActivity a = c.get();
        click(a, R.id.buycoins);
        click(a, R.id.btn_500);
        assertTrue(shown(a, R.id.payment_dialog));
        click(a, R.id.google_checkout_btn);
        // Unpaid checkout: after coming back there are no coins, and the purchase query returns
        // null with nothing bought.
        c.pause().resume();
        assertEquals(0, Utils.getCoinsValueFromPref(a));
        assertNull(new PurchaseDatabase(a).queryAllPurchasedItems());

        Checkout.pay(true);
        click(a, R.id.btn_500);
        click(a, R.id.google_checkout_btn);
        // The paid checkout records the pack at once: inAppButtonClicked is 3 for the 500 pack and
        // its row carries the id coins_500, before any coins are credited.
        assertEquals(3, Consts.inAppButtonClicked);
        Cursor bought = new PurchaseDatabase(a).queryAllPurchasedItems();
        assertTrue(bought.moveToFirst());
        assertEquals("coins_500", bought.getString(bought.getColumnIndexOrThrow("_id")));
        // Two pause-resume cycles pass before the balance, the label and the toast show 500 and
        // the payment dialog is gone.
        c.pause().resume();
        c.pause().resume();
        assertEquals(500, Utils.getCoinsValueFromPref(a));
        assertEquals("500", text(a, R.id.balance_coins2));
        assertEquals("You recieved 500 coins", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.payment_dialog));
    }

    @Test
    public void earnCoinsOpensTheOfferWallAndCreditsEachTransactionOnce() {
        // Saved before the store opens so the earn-coins button is shown.
        Utils.saveBooleantoPref(RuntimeEnvironment.getApplication(), "sponsorpay_coins", true);
        InAppActivity a = store().get();
        assertTrue(shown(a, R.id.earncoins));
        click(a, R.id.earncoins);
        Intent wall = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.sponsorpay.sdk.android.OFFER_WALL", wall.getAction());
        // Credits 40 coins to strImei, the user id the store gives the offer wall, before the
        // wall's result comes back.
        OfferWall.complete(SlotConstants.strImei, 40);
        shadowOf(a).receiveResult(wall, Activity.RESULT_OK, null);
        assertEquals("Congratulations. You recieved 40 coins", ShadowToast.getTextOfLatestToast());
        // A second result for the same transaction adds nothing: coins stay 40.
        shadowOf(a).receiveResult(wall, Activity.RESULT_OK, null);
        assertEquals(40, Utils.getCoinsValueFromPref(a));
        // A fresh server numbers its transactions anew: a delta under the same id credits nothing.
        OfferWall.reset();
        OfferWall.complete(SlotConstants.strImei, 30);
        shadowOf(a).receiveResult(wall, Activity.RESULT_OK, null);
        assertEquals(40, Utils.getCoinsValueFromPref(a));
    }

    @Test
    public void backClosesThePanelThenTheCoinPacksThenTheScreen() {
        InAppActivity a = store().get();
        // With no coins this opens a panel; back must close it and leave the coin-pack button
        // enabled.
        click(a, R.id.price10k);
        back(a);
        assertFalse(shown(a, R.id.confirmation_dialogparent));
        assertTrue(a.findViewById(R.id.buycoins).isEnabled());
        click(a, R.id.buycoins);
        click(a, R.id.btn_100);
        back(a);
        assertFalse(shown(a, R.id.payment_dialog));
        assertTrue(shown(a, R.id.coins_pack));
        back(a);
        assertTrue(shown(a, R.id.inapp_view) && !shown(a, R.id.coins_pack));
        // Back steps out one layer at a time; the fourth press, from the item list, is the one
        // that finishes the activity.
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    private static void back(Activity a) {
        // Both the down and the up event are sent, since back handling may be bound to either.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void twoXForTwoHoursExpiresAfterTwoHours() {
        ActivityController<InAppActivity> c = store();
        InAppActivity a = c.get();
        buyPack(c, R.id.btn_100);
        buy(a, R.id.price2x24, "Confirm - 2X [2 hrs]");
        long bought = Utils.getLongfromPref(a, "twice2Time");
        // Two hours less one minute ago: a minute is left, so resuming keeps the double on.
        Utils.saveLongtoPref(a, "twice2Time", bought - 2 * 60 * 60 * 1000 + 60000);
        c.pause().resume();
        assertTrue(SlotConstants.isdouble2On);
        // Two hours and one millisecond ago: resuming turns the double off in memory and in
        // preferences.
        Utils.saveLongtoPref(a, "twice2Time", bought - 2 * 60 * 60 * 1000 - 1);
        c.pause().resume();
        assertFalse(SlotConstants.isdouble2On || Utils.getBooleanfromPref(a, "isdouble2On"));
        c.pause();
        InAppActivity again = store().get();
        // A new store offers the two-hour item again and re-enables the 72-hour one.
        assertTrue(shown(again, R.id.price2x24) && again.findViewById(R.id.price2x72).isEnabled());
    }
}
