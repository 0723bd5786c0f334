package com.zenrarel.common;

import android.os.Build;

public class ZenrarelUtil {

	/**
	 * True on any OS newer than Android 2.0 (Eclair).
	 */
	public static boolean isAboveEclair() {
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR;
	}
}
