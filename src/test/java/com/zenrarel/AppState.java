/*
 * Sets the game's static fields that the tests touch back to their start values: audio on, no
 * banner or tune chosen, zero coins, every listed store flag off, no collection data and the ad
 * library's defaults. Each test class calls reset in its @Before, and some tests call it again
 * mid-test to act as a new process.
 */
package com.zenrarel;

import com.zenrarel.ChristmasSlotsM.PlayGame;
import com.zenrarel.ChristmasSlotsM.Settings;
import com.zenrarel.inapp.Consts;
import com.zenrarel.library.AdLibrary;
import com.zenrarel.utils.SlotConstants;
import com.zenrarel.utils.Utils;

/**
 * The app keeps state in static fields, which outlive a Robolectric test; each test starts from
 * the values a fresh process has.
 */
public final class AppState {

    private AppState() {
    }

    /**
     * The AdLibrary object from getInstance is kept as it is; only its test mode and callback are
     * cleared.
     */
    public static void reset() {
        PlayGame.mAudioEnabled_ = true;
        PlayGame.adBannerView = null;
        PlayGame.sounds_theme = 0;
        Settings.selectedBgMusic = 0;
        SlotConstants.coins = 0;
        SlotConstants.isAdsUnlocked = false;
        SlotConstants.isBuyBaseBet = false;
        SlotConstants.isTenkFreeToday = false;
        SlotConstants.isFiftykFreeToday = false;
        SlotConstants.isdouble2On = false;
        SlotConstants.isdouble6On = false;
        SlotConstants.stopPolling = false;
        Consts.inAppButtonClicked = 0;
        Utils.collectionJsonObject = null;
        AdLibrary.customizeTablet = false;
        AdLibrary.bLowMemoryReported = false;
        AdLibrary.getInstance().ad_testmode = false;
        AdLibrary.getInstance()._cb = null;
    }
}
