// Stand-in for the Heyzap SDK (not rebuilt): load() marks an activity, enableAds() turns ads on,
// and showAd() shows a placeholder full screen (dark blue, white "Ad"; a tap closes it) only when
// ads are on and load() was called on that activity; otherwise it shows nothing. No network.
package com.heyzap.sdk;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import adstub.PlaceholderAd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class HeyzapLib {

	private static final Set<Activity> loadedActivities =
			Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
	private static boolean adsEnabled;

	/**
	 * Marks the activity; a null one is ignored. The flag is taken but not used.
	 */
	public static synchronized void load(Activity activity, boolean flag) {
		if (activity != null)
			loadedActivities.add(activity);
	}

	public static synchronized void enableAds(Context context) {
		adsEnabled = true;
	}

	public static synchronized void showAd(Activity activity) {
		if (!adsEnabled || !loadedActivities.contains(activity)) {
			Log.w("HeyzapLib", "showAd: ads not enabled or load() not called on this activity");
			return;
		}
		PlaceholderAd.showFullScreen(activity, null);
	}
}
