/*
 * Drives the Settings screen: the sound toggle, the tune arrows, and the more-games and store
 * buttons. Each test starts from reset statics and a Settings activity built in start after the
 * app's target SDK is raised. Sound and tune choices are checked both in PlayGame's statics and in
 * preferences, which the game reads at its next start.
 */
package com.zenrarel.ChristmasSlotsM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrarel.AppState;
import com.zenrarel.utils.SlotConstants;
import com.zenrarel.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Settings> settings;

    @Before
    public void start() {
        AppState.reset();
        app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.VANILLA_ICE_CREAM; // a current platform
        settings = Robolectric.buildActivity(Settings.class).setup();
    }

    @Test
    public void soundToggleIsSavedAndHoldsAfterResume() {
        ImageView sound = settings.get().findViewById(R.id.sounds_on);
        sound.performClick();
        // The click swaps the button to the off image.
        assertEquals(R.drawable.sound_button_off, shadowOf(sound.getBackground()).getCreatedFromResId());
        settings.pause().resume();
        // The setting stays off after pause and resume; the preference is read with true as the
        // default, so false proves it was saved.
        assertFalse(PlayGame.mAudioEnabled_);
        assertFalse(Utils.getBooleanfromPref(app, "mAudioEnabled_", true));
    }

    @Test
    public void arrowsWrapBothWaysAndTheChoiceIsSaved() {
        TextView name = settings.get().findViewById(R.id.music_options);
        // Tune 0 is the default; left wraps from it to the last tune and right comes back to it.
        assertEquals("Happy Times", name.getText().toString());
        settings.get().findViewById(R.id.music_left_arrow).performClick();
        assertEquals("Magic Chorus", name.getText().toString());
        settings.get().findViewById(R.id.music_right_arrow).performClick();
        assertEquals("Happy Times", name.getText().toString());
        settings.get().findViewById(R.id.music_right_arrow).performClick();
        // One more right gives tune 1.
        assertEquals("Blessings", name.getText().toString());
        SlotConstants.isAdsUnlocked = true; // the tune is saved with ads removed too
        settings.pause();
        // Pause saves index 1, Blessings, to PlayGame.sounds_theme and to the sounds_theme
        // preference.
        assertEquals(1, PlayGame.sounds_theme);
        assertEquals(1, Utils.getIntfromPref(app, "sounds_theme"));
    }

    @Test
    public void moreGamesAndStoreStartTheirScreens() {
        settings.get().findViewById(R.id.more_games).performClick();
        Intent market = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // More games opens a market search through a view intent.
        assertEquals("market://search?q=example", market.getDataString());
        settings.get().findViewById(R.id.inapp_settings).performClick();
        Intent store = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(InAppActivity.class.getName(), store.getComponent().getClassName());
        // The store opens on the items, not the coin packs: CoinsPack is false, read with true as
        // the default.
        assertFalse(store.getBooleanExtra("CoinsPack", true));
    }
}
