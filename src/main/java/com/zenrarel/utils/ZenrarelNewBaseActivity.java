/*
 * Base activity that totals foreground time: onResume records the clock, and onPause adds the
 * elapsed whole seconds to the SystemMillisec preference. onDefaultSettings is an empty hook that
 * onCreate runs for subclasses.
 */
package com.zenrarel.utils;

import android.app.Activity;
import android.os.Bundle;

public class ZenrarelNewBaseActivity extends Activity {

	public boolean isOpenfeintSupport;
	long resumedAtMillis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onDefaultSettings();
	}

	public void onDefaultSettings() {

	}



	@Override
	protected void onResume() {
		super.onResume();		
		resumedAtMillis = System.currentTimeMillis();


	}

	@Override
	protected void onPause() {
		super.onPause();
		long sec = Utils.getLongfromPref (this, "SystemMillisec");
		// Math.abs stops a clock set backwards from reducing the total.
		Utils.saveLongtoPref(this, "SystemMillisec", sec + (Math.abs(System.currentTimeMillis() - resumedAtMillis)/1000L));

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}
	
	
}
