/*
 * Shows the pay table full-screen and puts a banner ad in its ad slot unless ads are unlocked or
 * the user is pro. It also adds the time spent on this screen to the stored play time. onResume
 * records a start time that onPause turns into seconds, so the two must pair up for the total to
 * be right.
 */
package com.zenrarel.ChristmasSlotsM;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zenrarel.library.AdLibrary;
import com.zenrarel.utils.ZenrarelNewBaseActivity;
import com.zenrarel.utils.SlotConstants;
import com.zenrarel.utils.Utils;

public class PayTable extends ZenrarelNewBaseActivity {

    LinearLayout adlayout_paytableview;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.paytable);

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // The timer starts before setupAd. Any exception in this block is swallowed, so the
            // screen keeps running.
            extrasOnResume();
            setupAd();
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the ad slot again on each resume and replaces its contents with a fresh banner; pro
     * users get the slot hidden instead. Any exception leaves the screen without an ad.
     */
    public void setupAd() {
        final boolean isAdsUnlocked = SlotConstants.isAdsUnlocked;
        try {
            if (!isAdsUnlocked) {
                adlayout_paytableview = (LinearLayout) findViewById(R.id.layout_ad);
                final boolean isPro = Utils.getisPro(this);
                if (!isPro) {
                    if (adlayout_paytableview != null) {
                        adlayout_paytableview.removeAllViews();
                        adlayout_paytableview.addView(AdLibrary.getInstance().getBannerAds(this, false));
                    }
                } else {
                    adlayout_paytableview.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        extrasOnPause();
        // The banner is detached and the ad library paused only when ads are being shown.
        if (!SlotConstants.isAdsUnlocked) {
            try {
                final boolean isPro = Utils.getisPro(this);

                if (!isPro && adlayout_paytableview != null) {
                    AdLibrary.getInstance().onPause();
                    adlayout_paytableview.removeView(PlayGame.adBannerView);
                }
            } catch (Exception e) {

            }
        }
    }

    long oldertimeStamp;

    /**
     * Adds whole seconds only: 125,400 ms since resume adds 125 and drops the 400 ms.
     */
    private void extrasOnPause() {
        long elapsedMillis = System.currentTimeMillis() - oldertimeStamp;
        long totalTime = Utils.getTimePlayed(this) + elapsedMillis / 1000;
        Utils.saveTimePlayed(this, totalTime);
    }

    private void extrasOnResume() {
        oldertimeStamp = System.currentTimeMillis();
    }
}
