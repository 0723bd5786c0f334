// Stand-in for the legacy AdMob SDK (not rebuilt): a banner view that, once loadAd is called
// with an ad unit id, draws a placeholder (dark-blue box, white "Ad"). No network.
package com.google.ads;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private final AdSize adSize;
	private final String adUnitId;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean loaded;
	private boolean destroyed;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	/**
	 * Shows the placeholder. Without an ad unit id, or after destroy, nothing loads.
	 */
	public void loadAd(AdRequest request) {
		if (destroyed || adUnitId == null || adUnitId.length() == 0) {
			Log.w("AdView", "loadAd: no ad unit id or destroyed; nothing loaded");
			return;
		}
		loaded = true;
		invalidate();
	}

	/**
	 * Loads finish inside loadAd, so nothing is ever in flight here.
	 */
	public void stopLoading() {
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.getWidth() * density), widthMeasureSpec),
				resolveSize((int) (adSize.getHeight() * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!loaded)
			return;
		canvas.drawColor(Color.rgb(0, 0, 128));
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getHeight() / 2f);
		canvas.drawText("Ad", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
