package com.zenrarel.common;

import android.util.Log;

/**
 * The app's logging entry point; each call goes straight to android.util.Log.
 */
public class ZenrarelLogger {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}

	public static void i(String tag, String message) {
		Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
