// Stand-in for the AppLovin SDK (not rebuilt): show() loads a placeholder ad, reports adReceived,
// shows it full screen (dark blue, white "Ad"; a tap closes it) and reports adDisplayed, then
// adHidden when it closes. It reports failedToReceiveAd when it has no SDK or no Activity to show
// on. Callbacks run on the calling thread. No network.
package com.applovin.adview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {

	/** The code given to failedToReceiveAd when there is no SDK or no Activity. */
	public static final int ERROR_CANNOT_SHOW = -1;

	private final AppLovinSdk sdk;
	private final Context context;
	private AppLovinAdLoadListener loadListener;
	private AppLovinAdDisplayListener displayListener;

	AppLovinInterstitialAdDialog(AppLovinSdk sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	public void setAdLoadListener(AppLovinAdLoadListener listener) {
		loadListener = listener;
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		displayListener = listener;
	}

	public void show() {
		if (sdk == null || !(context instanceof Activity)) {
			if (loadListener != null)
				loadListener.failedToReceiveAd(ERROR_CANNOT_SHOW);
			return;
		}
		final AppLovinAd ad = new AppLovinAd();
		if (loadListener != null)
			loadListener.adReceived(ad);
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView placeholder = new TextView(context);
		placeholder.setText("Ad");
		placeholder.setTextColor(Color.WHITE);
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setBackgroundColor(Color.rgb(0, 0, 128));
		placeholder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (displayListener != null)
					displayListener.adHidden(ad);
			}
		});
		dialog.show();
		if (displayListener != null)
			displayListener.adDisplayed(ad);
	}
}
