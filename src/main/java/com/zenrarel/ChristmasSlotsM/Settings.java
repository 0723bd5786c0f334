/*
 * Settings screen for the slot game that toggles sound, cycles the background tune through three
 * choices, and opens the store search and the in-app purchase screen, with a banner ad and an
 * analytics session around it. Its choices reach the game through static fields. The sound flag in
 * PlayGame is saved at once on each toggle. selectedBgMusic is copied into PlayGame.sounds_theme
 * and saved only in onPause. onStart opens the analytics session that onStop ends.
 */
package com.zenrarel.ChristmasSlotsM;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrarel.library.AdLibrary;
import com.zenrarel.utils.ZenrarelNewBaseActivity;
import com.zenrarel.utils.AudioPlayer;
import com.zenrarel.utils.FontSetter;
import com.zenrarel.utils.SlotConstants;
import com.zenrarel.utils.Utils;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class Settings extends ZenrarelNewBaseActivity implements OnClickListener {
    private ImageView iv_sounds_on;
    private ImageView iv_more_games;
    /**
     * Tune index, kept between 0 and 2 by the arrow handlers. Being static, it starts at 0 and
     * lasts as long as the process.
     */
    public static int selectedBgMusic = 0;

    Editor sharedPrefsEditor_Xtras;
    SharedPreferences sharedPrefs_Xtras;

    private Editor mEditor_;

    private LinearLayout adlayout_settingsview;
    /**
     * Its players are released on each pause.
     */
    private AudioPlayer mAudioPlayGame = new AudioPlayer();

    public static LinearLayout mLlAdLayoutSettings;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settings);

        TextView tv_music_setting = (TextView) findViewById(R.id.music_setting);

        iv_sounds_on = (ImageView) findViewById(R.id.sounds_on);
        iv_sounds_on.setOnClickListener(this);
        // Reads the in-memory flag; onResume then reloads it from preferences.
        if (PlayGame.mAudioEnabled_)
            iv_sounds_on.setBackgroundResource(R.drawable.sound_button_on);
        else
            iv_sounds_on.setBackgroundResource(R.drawable.sound_button_off);

        /**
         * handle the music selection arrows of the settings screen
         */
        findViewById(R.id.music_left_arrow).setOnClickListener(this);
        findViewById(R.id.music_right_arrow).setOnClickListener(this);


        findViewById(R.id.inapp_settings).setVisibility(View.VISIBLE);
        findViewById(R.id.inapp_settings).setOnClickListener(this);

        iv_more_games = (ImageView) findViewById(R.id.more_games);
        iv_more_games.setVisibility(View.VISIBLE);
        iv_more_games.setOnClickListener(this);
        FontSetter.setFont(Settings.this, tv_music_setting, "fonts/BANANASP.ttf");
        TextView music_options = (TextView) findViewById(R.id.music_options);
        // Any index outside 0 to 2 leaves the label as the layout set it.
        if (selectedBgMusic == 0) {
            music_options.setText("Happy Times");
        } else if (selectedBgMusic == 1) {
            music_options.setText("Blessings");
        } else if (selectedBgMusic == 2) {
            music_options.setText("Magic Chorus");
        }
        FontSetter.setFont(Settings.this, music_options, "fonts/BANANASP.ttf");
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            setupAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Overwrites the shared sound flag with the saved one, defaulting to on when nothing was
        // saved.
        PlayGame.mAudioEnabled_ = Utils.getBooleanfromPref(this,
                "mAudioEnabled_", true);
    }

    /**
     * Replaces the slot's contents with a fresh banner on each resume unless ads are unlocked; pro
     * users get the slot hidden instead. Exceptions are swallowed, leaving no ad.
     */
    public void setupAd() {
        final boolean isAdsUnlocked = SlotConstants.isAdsUnlocked;
        try {
            if (!isAdsUnlocked) {

                adlayout_settingsview = (LinearLayout) findViewById(R.id.layout_ad);
                final boolean isPro = Utils.getisPro(this);

                if (!isPro) {
                    if (adlayout_settingsview != null) {
                        adlayout_settingsview.removeAllViews();
                        adlayout_settingsview.addView(AdLibrary.getInstance().getBannerAds(this, false));
                    }
                } else {
                    adlayout_settingsview.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The banner is detached and the ad library paused only when ads are being shown.
        if (!SlotConstants.isAdsUnlocked) {
            try {
                final boolean isPro = Utils.getisPro(this);

                if (!isPro && adlayout_settingsview != null) {
                    AdLibrary.getInstance().onPause();
                    adlayout_settingsview.removeView(PlayGame.adBannerView);
                }
            } catch (Exception e) {

            }
        }

        // The tune chosen with the arrows is the one the main screen plays and saves.
        PlayGame.sounds_theme = selectedBgMusic;
        // Saved under key sounds_theme in the PlayGame preferences. If the save throws,
        // releaseMediaPlayers is skipped too, while PlayGame.sounds_theme is already set.
        try {
            mEditor_ = getSharedPreferences("PlayGame",
                    Context.MODE_PRIVATE).edit();
            mEditor_.putInt("sounds_theme", PlayGame.sounds_theme);
            mEditor_.commit();
            mAudioPlayGame.releaseMediaPlayers();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        // Chooses the analytics key by pro status; the matching onEndSession is in onStop.
        super.onStart();
        if (!Utils.getisPro(this)) {
            FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        } else {
            FlurryAgent.onStartSession(this, "YOUR_FLURRY_PRO_API_KEY");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // This is a standalone if, not part of the chain below. View ids are distinct, so at most
        // one branch runs per click.
        if (v.getId() == R.id.sounds_on) {
            PlayGame.mAudioEnabled_ = !PlayGame.mAudioEnabled_;
            if (PlayGame.mAudioEnabled_)
                iv_sounds_on.setBackgroundResource(R.drawable.sound_button_on);
            else
                iv_sounds_on.setBackgroundResource(R.drawable.sound_button_off);
            Utils.saveBooleantoPref(Settings.this, "mAudioEnabled_",
                    PlayGame.mAudioEnabled_);
            FlurryAgent.onEvent("Sound Button clicked", null);

        }
        if (v.getId() == R.id.more_games) {
            FlurryAgent.onEvent("More Games Button Clicked", null);
            Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=example"));
            startActivity(moreAppsIntent);
        } else if (v.getId() == R.id.music_left_arrow) {
            // Steps back with wrap-around: from 0 the index goes to -1 and then to 2.
            selectedBgMusic--;
            if (selectedBgMusic < 0) {
                selectedBgMusic = 2;
            }
            if (selectedBgMusic == 0) {
                TextView music_options = (TextView) findViewById(R.id.music_options);
                music_options.setText("Happy Times");
            } else if (selectedBgMusic == 1) {
                TextView music_options = (TextView) findViewById(R.id.music_options);
                music_options.setText("Blessings");
            } else if (selectedBgMusic == 2) {
                TextView music_options = (TextView) findViewById(R.id.music_options);
                music_options.setText("Magic Chorus");
            }

        } else if (v.getId() == R.id.music_right_arrow) {
            // Steps forward with wrap-around: from 2 the index goes to 3 and then to 0.
            selectedBgMusic++;
            if (selectedBgMusic > 2) {
                selectedBgMusic = 0;
            }
            if (selectedBgMusic == 0) {
                TextView music_options = (TextView) findViewById(R.id.music_options);
                music_options.setText("Happy Times");
            } else if (selectedBgMusic == 1) {
                TextView music_options = (TextView) findViewById(R.id.music_options);
                music_options.setText("Blessings");
            } else if (selectedBgMusic == 2) {
                TextView music_options = (TextView) findViewById(R.id.music_options);
                music_options.setText("Magic Chorus");
            }

        }else if(v.getId() == R.id.inapp_settings){
            FlurryAgent.onEvent("InApp Clicked - settings", null);
            fnInAppClickedOnSettings();
        }

    }

    /**
     * Sends an analytics event carrying one key-value parameter.
     */
    void parameterisedFlurry(String event, String parameterTitle, String parameterValue) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put(parameterTitle, parameterValue);
        FlurryAgent.onEvent(event, parameters);
    }

    /**
     * Opens the in-app purchase screen with CoinsPack set to false.
     */
    public void fnInAppClickedOnSettings() {
        Intent inappIntent = new Intent(getApplicationContext(),
                InAppActivity.class);
        inappIntent.putExtra("CoinsPack", false);
        startActivity(inappIntent);

    }

    /**
     * Inflates the given layout resource with no parent, so its root layout params are not applied
     * until it is added to a parent.
     */
    View add_WhichLayout_toGameLayout_EXTRAS(int external_layout_value) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View externalLayoutChilds = inflater.inflate(external_layout_value,
                null);
        return externalLayoutChilds;
    }

    /**
     * Scales a dp value by screen density and truncates: at density 1.5, an input of 10 gives 15
     * and an input of 3 gives 4 (from 4.5).
     */
    public int convertDensityPixel(int numerator) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (numerator * scale);
    }

}
