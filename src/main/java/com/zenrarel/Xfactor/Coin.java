/*
 * Represents one betting chip: a fixed icon at coin_rect, plus a copy that follows a drag point
 * while the chip is selected. setPositions must run before drawing, as it fills both rects and the
 * drag point. setSelected and setEnabled change how onDraw renders, and deselecting snaps the copy
 * back.
 */
package com.zenrarel.Xfactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.zenrarel.ChristmasSlotsM.R;

public class Coin {

	Point position;
	Paint paint_filter;
	Bitmap coinImage, movingCoinImage;
	int coinValue;
	public int coinWorth;
	int coinWidth,coinHeight;
	public Rect coin_rect;
	Rect movingcoin_rect;
	private boolean isEnabled = true;
	Context mContext;
	private boolean isSelected;
	public int movingCoinX, movingCoinY;

	public Coin(Context context, int id) {
		mContext = context;
		coinImage = BitmapFactory.decodeResource(mContext.getResources(), id);
		// Both fields refer to the same bitmap object.
		movingCoinImage = coinImage;
		// Ids other than the four chip drawables leave coinWorth at 0.
		if (id == R.drawable.coin20)
			coinWorth = 20;
		else if (id == R.drawable.coin50)
			coinWorth = 50;
		else if (id == R.drawable.coin100)
			coinWorth = 100;
		else if (id == R.drawable.coin250)
			coinWorth = 250;
		coin_rect = new Rect();
		movingcoin_rect = new Rect();
		coinWidth = coinImage.getWidth();
		coinHeight = coinImage.getHeight();
		paint_filter = new Paint(Color.BLACK);
		paint_filter.setAlpha(100);
		// Multiplying every channel by black turns the chip almost black; with alpha 100, a
		// disabled chip draws as a dim silhouette.
		ColorFilter lightingColorFilter = new LightingColorFilter(
				Color.BLACK, 1);
		paint_filter.setColorFilter(lightingColorFilter);
	}

	protected void onDraw(Canvas canvas) {
		if (isEnabled)
			canvas.drawBitmap(coinImage, null, coin_rect, null);
		else
			canvas.drawBitmap(coinImage, null, coin_rect, paint_filter);
		if (isSelected) {
			// The dragged copy is twice the chip's size, centred on movingCoinX with its bottom at
			// movingCoinY; a 40x40 chip at (200,300) fills (160,220)-(240,300).
			movingcoin_rect.set(movingCoinX - coinImage.getWidth(), movingCoinY
					- coinImage.getHeight() * 2, movingCoinX
					+ coinImage.getWidth(), movingCoinY);
			canvas.drawBitmap(movingCoinImage, null, movingcoin_rect, null);
		} else if (isEnabled)
			canvas.drawBitmap(movingCoinImage, movingCoinX, movingCoinY, null);
	}

	protected void setPositions(Point point) {
		position = point;
		coin_rect.set(position.x, position.y, position.x + coinImage.getWidth(),
				position.y + coinImage.getHeight());
		movingCoinX = position.x;
		movingCoinY = position.y;
		movingcoin_rect.set(position.x, position.y, position.x
				+ coinImage.getWidth(), position.y + coinImage.getHeight());

	}

	public void setSelected(boolean selected) {
		isSelected = selected;
		// While selected, onDraw rebuilds movingcoin_rect every frame, so this centred box lasts
		// only until the next draw.
		if (isSelected)
			movingcoin_rect.set(position.x - coinImage.getWidth(), position.y
					- coinImage.getHeight(),
					position.x + coinImage.getWidth(), position.y
							+ coinImage.getHeight());
		else {
			movingCoinX = position.x;
			movingCoinY = position.y;
			movingcoin_rect.set(position.x, position.y, position.x
					+ coinImage.getWidth(), position.y + coinImage.getHeight());
		}

	}

	public boolean getSelected() {
		return isSelected;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
}
