/*
 * Checks two jobs of the pay table screen: adding the time it spends on screen to the saved play
 * time, and hosting the one shared banner view, PlayGame.adBannerView, which it takes over from
 * Settings and drops once ads are unlocked. The main looper is advanced with idleFor, and
 * PayTable's clock follows it through the instrumented package set on the class.
 */
package com.zenrarel.ChristmasSlotsM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenrarel.ChristmasSlotsM.PayTable") // its clock follows idleFor
public class PayTableTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    @Test
    public void timeOnScreenIsAddedToPlayTime() {
        // Play time already saved before the screen opens.
        Utils.saveTimePlayed(app, 10);
        ActivityController<PayTable> payTable = Robolectric.buildActivity(PayTable.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(90_500));
        payTable.pause();
        // 10 saved plus 90.5 s on screen gives 100, so the extra half second does not show in this
        // total.
        assertEquals(100L, (long) Utils.getTimePlayed(app));
        SlotConstants.isAdsUnlocked = true; // time counts with ads removed too
        payTable.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        payTable.pause();
        assertEquals(105L, (long) Utils.getTimePlayed(app));
    }

    private static ViewGroup adLayout(ActivityController<?> screen) {
        return screen.get().findViewById(R.id.layout_ad);
    }

    @Test
    public void oneBannerMovesFromSettingsToPayTableAndGoesOnceAdsAreUnlocked() {
        ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
        View banner = PlayGame.adBannerView;
        assertNotNull(banner);
        // Settings puts the shared banner into its own ad layout.
        assertSame(adLayout(settings), banner.getParent());
        settings.pause();
        ActivityController<PayTable> payTable = Robolectric.buildActivity(PayTable.class).setup();
        assertSame(adLayout(payTable), banner.getParent());
        // A view has one parent, so PayTable taking the banner leaves the Settings layout empty.
        assertEquals(0, adLayout(settings).getChildCount());
        payTable.pause();
        SlotConstants.isAdsUnlocked = true;
        settings.resume();
        payTable.resume();
        // With ads unlocked neither screen puts the banner back on resume.
        assertEquals(0, adLayout(settings).getChildCount() + adLayout(payTable).getChildCount());
    }
}
