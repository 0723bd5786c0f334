/*
 * Exercises the custom mediation adapters along two callback paths: the mediation custom-event
 * listener (host) and the app's ApInterstitialCallbackListener (app). Every listener appends a
 * tagged string to heard, so tests assert the exact order of callbacks; the banner listener also
 * keeps the last view it received. freshProcess calls AppState.reset, clears static SDK fields by
 * reflection and through AdRegistration's setters, and builds a plain Activity to host ads. The
 * remaining tests pin single behaviours: A9's banner size under the tablet flag, Chartboost after
 * a low-memory report, and Greystripe and Heyzap dialogs around fetching and destroy.
 */
package com.zenrarel.library.mediation.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.amazon.device.ads.AdRegistration;
import com.chartboost.sdk.Chartboost;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.heyzap.sdk.HeyzapLib;
import com.zenrarel.AppState;
import com.zenrarel.library.AdLibrary;
import com.zenrarel.library.mediation.ApInterstitialCallbackListener;
import com.zenrarel.library.mediation.ApInterstitialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {

    /**
     * Every callback from every listener, in arrival order. It is cleared between handlers so that
     * each assertion sees only one handler's calls.
     */
    private final List<String> heard = new ArrayList<String>();
    private View bannerView;
    private Activity activity;

    /**
     * The listener that the mediation layer hands to requestInterstitialAd.
     */
    private final CustomEventInterstitialListener host = new CustomEventInterstitialListener() {
        public void onReceivedAd() { heard.add("host received"); }
        public void onFailedToReceiveAd() { heard.add("host failed"); }
    };
    /**
     * The listener for the app's own interstitial path. Its strings carry the provider name so the
     * name each handler reports can be checked.
     */
    private final ApInterstitialCallbackListener app = new ApInterstitialCallbackListener() {
        public void onReceivedAd(String provider) { heard.add("app received " + provider); }
        public void onFailure(String provider) { heard.add("app failed " + provider); }
    };
    /**
     * Keeps the view from onReceivedAd in bannerView, which a9SizeFollowsTheTabletFlag then
     * measures.
     */
    private final CustomEventBannerListener banner = new CustomEventBannerListener() {
        public void onReceivedAd(View view) { bannerView = view; heard.add("banner received"); }
        public void onFailedToReceiveAd() { heard.add("banner failed"); }
        public void onClick() { heard.add("banner click"); }
        public void onDismissScreen() { heard.add("banner dismissed"); }
    };

    @Before
    public void freshProcess() throws Exception {
        AppState.reset();
        // The stand-ins' own statics that the handlers set: the shared Chartboost, Heyzap's ads flag, A9's key.
        Field shared = Chartboost.class.getDeclaredField("shared"), enabled = HeyzapLib.class.getDeclaredField("adsEnabled");
        shared.setAccessible(true);
        shared.set(null, null);
        enabled.setAccessible(true);
        enabled.set(null, false);
        // AdRegistration's key, test mode and logging are cleared through its own static setters,
        // called with a null context.
        AdRegistration.setAppKey(null, null);
        AdRegistration.enableTesting(null, false);
        AdRegistration.enableLogging(null, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Job: each handler answers the listener it was given, the host's or the app's, never the other. */
    @Test
    public void everyHandlerReachesTheListenerItWasGiven() {
        // Each banner handler must call banner.onReceivedAd exactly once, which makes exactly two
        // entries in total.
        new CustomA9Handler().requestBannerAd(banner, activity, "a9", null, AdSize.BANNER, new MediationAdRequest(), null);
        new CustomGreystripeBannerHandler().requestBannerAd(banner, activity, "gs", null, AdSize.BANNER, new MediationAdRequest(), null);
        assertEquals(List.of("banner received", "banner received"), heard);
        Object[] handlers = { new CustomAppLovinInterstitialHandler(), new CustomChartBoostInterstitialHandler(),
                new CustomGreystripeInterstitialHandler(), new CustomHeyzapInterstitialHandler() };
        // Each handler implements both CustomEventInterstitial and ApInterstitialHandler, so the
        // same object is driven down both paths in turn.
        for (Object h : handlers) {
            heard.clear();
            ((CustomEventInterstitial) h).requestInterstitialAd(host, activity, null, null, new MediationAdRequest(), null);
            // The first callback must be a success, and the allMatch check rules out any failure
            // or app-side callback on the host path.
            assertEquals(h.getClass().getSimpleName(), "host received", heard.get(0));
            assertTrue(h.getClass().getSimpleName() + heard, heard.stream().allMatch("host received"::equals));
            heard.clear();
            ((ApInterstitialHandler) h).requestForInterstitial(app, activity);
            // getProviderName gives the tag the handler must pass to the app listener.
            String name = ((ApInterstitialHandler) h).getProviderName();
            assertEquals("app received " + name, heard.get(0));
            assertTrue(name + heard, heard.stream().allMatch(("app received " + name)::equals));
        }
    }

    @Test
    public void a9SizeFollowsTheTabletFlag() {
        // Expected pixels are dp times density, truncated by the int cast.
        float density = activity.getResources().getDisplayMetrics().density;
        new CustomA9Handler().requestBannerAd(banner, activity, null, null, AdSize.BANNER, new MediationAdRequest(), null);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the view reports its own preferred
        // size.
        bannerView.measure(0, 0);
        assertEquals((int) (320 * density), bannerView.getMeasuredWidth());
        assertEquals((int) (50 * density), bannerView.getMeasuredHeight());
        // With customizeTablet set, the same BANNER request must measure 600x90 dp instead of
        // 320x50.
        AdLibrary.customizeTablet = true;
        new CustomA9Handler().requestBannerAd(banner, activity, null, null, AdSize.BANNER, new MediationAdRequest(), null);
        bannerView.measure(0, 0);
        assertEquals((int) (600 * density), bannerView.getMeasuredWidth());
        assertEquals((int) (90 * density), bannerView.getMeasuredHeight());
    }

    @Test
    public void chartboostRollsOverAtOnceAfterLowMemory() {
        // With low memory already reported, both paths fail at once, app first and then host. No
        // dialog appears and AdLibrary holds no Chartboost instance.
        AdLibrary.bLowMemoryReported = true;
        CustomChartBoostInterstitialHandler cb = new CustomChartBoostInterstitialHandler();
        cb.requestForInterstitial(app, activity);
        cb.requestInterstitialAd(host, activity, null, null, new MediationAdRequest(), null);
        assertEquals(List.of("app failed chartboost", "host failed"), heard);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(AdLibrary.getInstance()._cb);
    }

    @Test
    public void greystripeDisplaysOnlyAFetchedAdAndNotAfterDestroy() {
        CustomGreystripeInterstitialHandler gs = new CustomGreystripeInterstitialHandler();
        // Before any fetch, showing opens nothing.
        gs.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());
        gs.requestForInterstitial(app, activity);
        assertEquals(List.of("app received greystripe"), heard);
        gs.showInterstitial();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // A second fetch followed by destroy: the later show must not open a new dialog, so the
        // latest dialog is still the first one.
        gs.requestForInterstitial(app, activity);
        gs.destroy();
        gs.showInterstitial();
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void heyzapReportsOnLoadAndShowsOnlyWithAnActivity() {
        CustomHeyzapInterstitialHandler hz = new CustomHeyzapInterstitialHandler();
        // Heyzap answers the host with success as soon as the load is requested, and a show then
        // opens a dialog.
        hz.requestInterstitialAd(host, activity, null, null, new MediationAdRequest(), null);
        assertEquals(List.of("host received"), heard);
        hz.showInterstitial();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // After destroy, showing must open nothing new, so the latest dialog is unchanged.
        hz.destroy();
        hz.showInterstitial();
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }
}
