/*
 * Draws a bitmap scaled into a rectangle placed by its top-left point. While disabled, which is
 * its starting state, the bitmap is drawn at alpha 100 of 255, so it looks faded.
 */
package com.zenrarel.Xfactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * A bitmap button, drawn faded while disabled. It starts disabled.
 */
public class MyButton {

	public Rect button_rect = new Rect();
	public Bitmap buttonImage;
	private boolean isEnabled = false;
	private Paint paint_disabled = new Paint();

	public MyButton(Context context, int id) {
		buttonImage = BitmapFactory.decodeResource(context.getResources(), id);
		paint_disabled.setAlpha(100);
	}

	/**
	 * Call this before onDraw, because until then the rectangle is empty at 0,0 and nothing shows.
	 */
	protected void setPosition(Point point) {
		button_rect.set(point.x, point.y, point.x + buttonImage.getWidth(),
				point.y + buttonImage.getHeight());
	}

	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(buttonImage, null, button_rect, isEnabled ? null : paint_disabled);
	}

	public void setEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean getEnabled() {
		return isEnabled;
	}
}
