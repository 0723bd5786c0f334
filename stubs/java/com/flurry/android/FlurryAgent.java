package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK (not rebuilt): sessions and events go to the log under the
 * tag "FlurryAgent" instead of Flurry's servers.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "session start " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "session end");
	}

	public static void onEvent(String eventId, Map<String, String> parameters) {
		Log.i("FlurryAgent", "event " + eventId + (parameters == null ? "" : " " + parameters));
	}
}
