// Stand-in for the Greystripe SDK (not rebuilt): a 320x50 dp banner view whose refresh draws a
// placeholder (dark-blue box, white "Ad") and calls onFetchedAd, or calls onFailedToFetchAd when
// the app id is null or empty. A tap on a fetched banner calls onAdClickthrough. No network.
package com.greystripe.sdk;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class GSMobileBannerAdView extends View implements GSAd {

	private static final int WIDTH_DP = 320;
	private static final int HEIGHT_DP = 50;

	private final String appId;
	private final List<GSAdListener> listeners = new ArrayList<GSAdListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean fetched;

	public GSMobileBannerAdView(Context context, String appId) {
		super(context);
		this.appId = appId;
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!fetched)
					return;
				for (GSAdListener listener : new ArrayList<GSAdListener>(listeners))
					listener.onAdClickthrough(GSMobileBannerAdView.this);
			}
		});
	}

	@Override
	public void addListener(GSAdListener listener) {
		listeners.add(listener);
	}

	/**
	 * Fetches the placeholder and tells every listener, on this thread.
	 */
	public void refresh() {
		if (appId == null || appId.length() == 0) {
			for (GSAdListener listener : new ArrayList<GSAdListener>(listeners))
				listener.onFailedToFetchAd(this, GSAdErrorCode.INVALID_APP_ID);
			return;
		}
		fetched = true;
		invalidate();
		for (GSAdListener listener : new ArrayList<GSAdListener>(listeners))
			listener.onFetchedAd(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (WIDTH_DP * density), widthMeasureSpec),
				resolveSize((int) (HEIGHT_DP * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!fetched)
			return;
		canvas.drawColor(Color.rgb(0, 0, 128));
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getHeight() / 2f);
		canvas.drawText("Ad", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
