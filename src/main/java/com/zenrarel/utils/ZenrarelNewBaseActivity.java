package com.zenrarel.utils;

import android.app.Activity;
import android.os.Bundle;

public class ZenrarelNewBaseActivity extends Activity {

	public boolean isOpenfeintSupport;
	long SystemMillisec;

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
		SystemMillisec = System.currentTimeMillis();


	}

	@Override
	protected void onPause() {
		super.onPause();
		long sec = Utils.getLongfromPref (this, "SystemMillisec");
		Utils.saveLongtoPref(this, "SystemMillisec", sec + (Math.abs(System.currentTimeMillis() - SystemMillisec)/1000L));

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}
	
	
}
