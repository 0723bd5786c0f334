/*
 * Starts the main game screen under Robolectric and checks what it reads and starts at launch: the
 * credit, net-worth and balance figures, bonus and offer credits, the store flags, the last-played
 * date, the polling service and the chosen tune. Preferences are written before the activity is
 * built because PlayGame picks them up during setup. AppState.reset between builds acts as a new
 * process, so only what reached preferences survives it.
 */
package com.zenrarel.ChristmasSlotsM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrarel.AppState;
import com.zenrarel.utils.PollingService;
import com.zenrarel.utils.SlotConstants;
import com.zenrarel.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    private static String text(PlayGame game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherIntentShowsTheFigures() {
        Utils.saveCreditsInPrefs(400, app);
        Utils.saveCashInHandValue(1000, app);
        Utils.saveFloattoPref(app, "balanceRemaining", 2500f);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zenrarel.ChristmasSlotsM", "com.zenrarel.ChristmasSlotsM.PlayGame");
        PlayGame game = Robolectric.buildActivity(PlayGame.class, launcher).setup().get();
        assertEquals("Credits: 400", text(game, R.id.tv_credits));
        // Net worth and balance are shown in whole dollars with thousands separators.
        assertEquals("Net worth: $1,100", text(game, R.id.tv_networth));
        assertEquals("Balance: $2,500", text(game, R.id.text_balance));
        // The shared banner view hangs in this screen's ad layout.
        assertSame(game.findViewById(R.id.layout_ad), PlayGame.adBannerView.getParent());
    }

    /**
     * Clicks a button, checks that the next started activity is the given screen and returns its
     * intent so the caller can read the extras.
     */
    private static Intent click(PlayGame game, int id, Class<?> screen) {
        game.findViewById(id).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachButtonStartsItsScreen() {
        PlayGame game = Robolectric.buildActivity(PlayGame.class).setup().get();
        click(game, R.id.btn_settings, Settings.class);
        click(game, R.id.btn_paytable, PayTable.class);
        // getBooleanExtra is read with true as the default, so false proves the extra was sent as
        // false.
        assertFalse(click(game, R.id.btn_free_credit, InAppActivity.class).getBooleanExtra("CoinsPack", true));
        assertEquals(5, click(game, R.id.btn_daily_bonus, XfactorGameScreen.class)
                .getIntArrayExtra("xFactorProbabilities").length);
        assertFalse(click(game, R.id.btn_fb, ShareOnFacebook.class).getBooleanExtra("isFromShop", true));
    }

    @Test
    public void bonusAndOfferCreditsCountOnce() {
        Utils.saveInttoPref(app, "minicredits", 40);
        Utils.saveInttoPref(app, "RadiumCredits", 8);
        ActivityController<PlayGame> game = Robolectric.buildActivity(PlayGame.class).setup();
        // The 40 bonus and 8 offer credits, 48 in all, are added to the start credits.
        assertEquals("Credits: 148", text(game.get(), R.id.tv_credits));
        game.pause().resume();
        // Pause and resume leave 148 on the label and in preferences, so the 48 are counted once.
        assertEquals("Credits: 148", text(game.get(), R.id.tv_credits));
        assertEquals(148, Utils.getCreditsValueFromPref(app));
    }

    @Test
    public void storeFlagsDateAndServiceComeBackAtStart() {
        // As the store leaves them after removing ads and buying the base bet.
        Utils.saveBooleantoPref(app, "isAdsUnlocked", true);
        Utils.saveBooleantoPref(app, "isBuyBaseBet", true);
        PlayGame game = Robolectric.buildActivity(PlayGame.class).setup().get();
        assertTrue(SlotConstants.isAdsUnlocked && SlotConstants.isBuyBaseBet);
        // Ads unlocked: no banner is added to the ad layout.
        assertEquals(0, ((ViewGroup) game.findViewById(R.id.layout_ad)).getChildCount());
        // Start saves today's date, in the default medium format, as the last played date.
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date()),
                Utils.getLastPlayedDateFromPrefs(app));
        // The first start launches PollingService; with isServiceRunning saved as true, a second
        // start launches none.
        assertEquals(PollingService.class.getName(),
                shadowOf(game).getNextStartedService().getComponent().getClassName());
        Utils.saveBooleantoPref(app, "isServiceRunning", true);
        game = Robolectric.buildActivity(PlayGame.class).setup().get();
        assertNull(shadowOf(game).getNextStartedService());
    }

    @Test
    public void chosenTuneSurvivesARestartAndPlays() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every player gets media info of 1000 ms so it can prepare, and every player created is
        // recorded to be counted.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
        // From the first tune the left arrow wraps to the last one, index 2.
        settings.get().findViewById(R.id.music_left_arrow).performClick();
        settings.pause().stop().destroy();
        AppState.reset(); // a new process
        ActivityController<PlayGame> game = Robolectric.buildActivity(PlayGame.class).setup();
        // The choice comes back from preferences after reset, and a single player plays bg3 in a
        // loop.
        assertEquals(2, Settings.selectedBgMusic);
        assertEquals(1, players.size());
        MediaPlayer tune = players.get(0);
        assertEquals(R.raw.bg3, shadowOf(tune).getSourceResId());
        assertTrue(tune.isPlaying() && tune.isLooping());
        game.pause();
        // Pausing the game releases the player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tune).getState());
        Utils.saveBooleantoPref(app, "mAudioEnabled_", false); // sound off in Settings
        AppState.reset();
        Robolectric.buildActivity(PlayGame.class).setup();
        // With sound off no new player is created, so the count stays at 1.
        assertEquals(1, players.size());
    }
}
