package com.zenrarel.ChristmasSlotsM;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrarel.library.AdLibrary;
import com.zenrarel.utils.AudioPlayer;
import com.zenrarel.utils.PollingService;
import com.zenrarel.utils.SlotConstants;
import com.zenrarel.utils.Utils;
import com.zenrarel.utils.ZenrarelNewBaseActivity;

import java.util.Calendar;

/**
 * Main screen and launcher: shows the player's credits, net worth and balance, opens the other
 * screens, and brings back what the game stored: sound, tune, store flags, bonus and offer
 * credits.
 */
public class PlayGame extends ZenrarelNewBaseActivity implements OnClickListener {

    /** Sound on or off, as Settings saves it. */
    public static boolean mAudioEnabled_ = true;
    /** The one banner every screen shows in turn (see AdLibrary.getBannerAds). */
    public static View adBannerView;
    /** Index 0 to 2 of the tune playing on this screen. */
    public static int sounds_theme = 0;

    private static final int[] TUNES = {R.raw.bg1, R.raw.bg2, R.raw.bg3};
    /** Odds of the X-factor bonus game's prizes. */
    private static final int[] X_FACTOR_PROBABILITIES = {10, 30, 30, 20, 10};

    private final AudioPlayer mAudioPlayer = new AudioPlayer();
    private LinearLayout adlayout_gameview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game);
        for (int id : new int[]{R.id.btn_settings, R.id.btn_paytable, R.id.btn_free_credit,
                R.id.btn_daily_bonus, R.id.btn_fb})
            findViewById(id).setOnClickListener(this);

        sounds_theme = Utils.getIntfromPref(this, "sounds_theme");
        Settings.selectedBgMusic = sounds_theme;
        SlotConstants.isAdsUnlocked = Utils.getBooleanfromPref(this, "isAdsUnlocked");
        // The store writes this key only on buying the base bet, last as a long (the time bought).
        SlotConstants.isBuyBaseBet = Utils.getBooleanfromPref(this, "isBuyBaseBet");

        Calendar today = Calendar.getInstance();
        Utils.saveInttoPref(this, "nDate", today.get(Calendar.DATE));
        Utils.saveInttoPref(this, "nMonth", today.get(Calendar.MONTH));
        Utils.saveInttoPref(this, "nYear", today.get(Calendar.YEAR));

        if (!Utils.getBooleanfromPref(this, "isServiceRunning"))
            startService(new Intent(this, PollingService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAudioEnabled_ = Utils.getBooleanfromPref(this, "mAudioEnabled_", true);

        // Bonus game and offer credits count once: they are added, then cleared.
        int credits = Utils.getCreditsValueFromPref(this) + Utils.getIntfromPref(this, "minicredits")
                + Utils.getIntfromPref(this, "RadiumCredits");
        Utils.saveCreditsInPrefs(credits, this);
        Utils.saveInttoPref(this, "minicredits", 0);
        Utils.saveInttoPref(this, "RadiumCredits", 0);

        ((TextView) findViewById(R.id.tv_credits)).setText("Credits: " + credits);
        ((TextView) findViewById(R.id.tv_networth)).setText("Net worth: "
                + Utils.calculateNetworthInDlrs(this));
        ((TextView) findViewById(R.id.text_balance)).setText("Balance: "
                + Utils.convertNumbersToDollars((int) Utils.getFloatfromPref(this, "balanceRemaining")));

        if (!SlotConstants.isAdsUnlocked && !Utils.getisPro(this)) {
            adlayout_gameview = (LinearLayout) findViewById(R.id.layout_ad);
            adlayout_gameview.removeAllViews();
            adlayout_gameview.addView(AdLibrary.getInstance().getBannerAds(this, false));
        }
        mAudioPlayer.playSound(this, TUNES[sounds_theme], true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAudioPlayer.releaseMediaPlayers();
        if (adlayout_gameview != null) {
            AdLibrary.getInstance().onPause();
            adlayout_gameview.removeView(adBannerView);
            adlayout_gameview = null;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.btn_settings) {
            intent = new Intent(this, Settings.class);
        } else if (v.getId() == R.id.btn_paytable) {
            intent = new Intent(this, PayTable.class);
        } else if (v.getId() == R.id.btn_free_credit) {
            intent = new Intent(this, InAppActivity.class);
            intent.putExtra("CoinsPack", false);
        } else if (v.getId() == R.id.btn_daily_bonus) {
            intent = new Intent(this, XfactorGameScreen.class);
            intent.putExtra("xFactorProbabilities", X_FACTOR_PROBABILITIES);
        } else {
            intent = new Intent(this, ShareOnFacebook.class);
            intent.putExtra("isFromShop", false);
        }
        startActivity(intent);
    }
}
