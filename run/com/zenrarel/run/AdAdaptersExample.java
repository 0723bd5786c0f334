/*
 * Drives two banner adapters and four interstitial adapters inside Robolectric and prints every
 * callback they make. Banners go through the mediation host entry point only. Each interstitial
 * goes first through the host interface and then through the app's own ApInterstitialHandler
 * interface, and it is destroyed after each path.
 */
package com.zenrarel.run;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.zenrarel.library.mediation.ApInterstitialCallbackListener;
import com.zenrarel.library.mediation.ApInterstitialHandler;
import com.zenrarel.library.mediation.adapters.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Calls the six ad adapters as the AdMob mediation host and as an app caller would, and prints
 * what each listener received. Run: mvn -q test -Dtest=AdAdaptersExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersExample {

    @Test
    public void run() {
        // setup takes the activity through create, start and resume, so the adapters get a resumed
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (CustomEventBanner h : new CustomEventBanner[] { new CustomA9Handler(), new CustomGreystripeBannerHandler() }) {
            final String name = h.getClass().getSimpleName();
            // The label, server parameter and extra are passed as null, so only the size and an
            // empty MediationAdRequest carry values.
            h.requestBannerAd(new CustomEventBannerListener() {
                public void onReceivedAd(View v) { say(name, "host: onReceivedAd(" + v.getClass().getSimpleName() + ")"); }
                public void onFailedToReceiveAd() { say(name, "host: onFailedToReceiveAd"); }
                public void onClick() { say(name, "host: onClick"); }
                public void onDismissScreen() { say(name, "host: onDismissScreen"); }
            }, activity, null, null, AdSize.BANNER, new MediationAdRequest(), null);
            h.destroy();
        }
        // These are typed as Object because each one is used through two interfaces. Every element
        // must implement both CustomEventInterstitial and ApInterstitialHandler, or a cast below
        // throws ClassCastException.
        Object[] interstitials = { new CustomAppLovinInterstitialHandler(), new CustomChartBoostInterstitialHandler(),
                new CustomGreystripeInterstitialHandler(), new CustomHeyzapInterstitialHandler() };
        for (Object h : interstitials) {
            final String name = h.getClass().getSimpleName();
            CustomEventInterstitial hosted = (CustomEventInterstitial) h;
            hosted.requestInterstitialAd(new CustomEventInterstitialListener() {
                public void onReceivedAd() { say(name, "host: onReceivedAd"); }
                public void onFailedToReceiveAd() { say(name, "host: onFailedToReceiveAd"); }
            }, activity, null, null, new MediationAdRequest(), null);
            hosted.showInterstitial();
            // getShownDialogs accumulates over the whole test, so this is a running total and not
            // a count for one adapter. Ads shown other than as dialogs are not counted.
            say(name, "host: ads shown on screen so far:  " + ShadowDialog.getShownDialogs().size());
            hosted.destroy();
            // The same object, already destroyed through the host path, asks again through the app
            // path.
            ApInterstitialHandler own = (ApInterstitialHandler) h;
            own.requestForInterstitial(new ApInterstitialCallbackListener() {
                public void onReceivedAd(String provider) { say(name, "app: onReceivedAd(" + provider + ")"); }
                public void onFailure(String provider) { say(name, "app: onFailure(" + provider + ")"); }
            }, activity);
            own.showInterstitial();
            say(name, "app: ads shown on screen so far:  " + ShadowDialog.getShownDialogs().size());
            own.destroy();
        }
    }

    /**
     * Prefixes each line with the adapter's class name, for example
     * "CustomHeyzapInterstitialHandler -> app: onFailure(...)".
     */
    private static void say(String handler, String what) {
        System.out.println(handler + " -> " + what);
    }
}
