/*
 * Sets a TabWidget's divider drawable through a method looked up by reflection once at class load.
 * It does nothing when the lookup failed and ignores any error from the call.
 */
package com.zenrarel.ChristmasSlotsM;

import android.graphics.drawable.Drawable;
import android.widget.TabWidget;

import java.lang.reflect.Method;

public class ReflectTabWidget {

	private static Method setDividerDrawable;

	static {
		try {
			setDividerDrawable = TabWidget.class
					.getMethod("setDividerDrawable", Drawable.class);
		} catch (SecurityException e) {
			setDividerDrawable = null;
		} catch (NoSuchMethodException e) {
			setDividerDrawable = null;
		}
	}

	public static void setDividerDrawable(TabWidget tabWidget, Drawable drawable) {
		if (setDividerDrawable != null) {
			try {
				setDividerDrawable.invoke(tabWidget, drawable);
			} catch (Exception e) {

			}
		}
	}

}
