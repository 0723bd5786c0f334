// Stand-in for the Amazon Mobile Ads SDK (not rebuilt): holds the app key and the test and
// logging switches that AdLayout reads.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {

	private static String appKey;
	private static boolean testing;
	private static boolean logging;

	public static void setAppKey(Context context, String key) {
		appKey = key;
	}

	public static void enableTesting(Context context, boolean enable) {
		testing = enable;
	}

	public static void enableLogging(Context context, boolean enable) {
		logging = enable;
	}

	static String getAppKey() {
		return appKey;
	}

	static boolean isTesting() {
		return testing;
	}

	static boolean isLogging() {
		return logging;
	}
}
