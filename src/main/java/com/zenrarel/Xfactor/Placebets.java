package com.zenrarel.Xfactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.zenrarel.ChristmasSlotsM.R;

/**
 * The bet area, with the coins placed on it.
 */
public class Placebets {

	public Rect placebets_rect = new Rect();
	/** How many coins of 20, 50, 100 and 250 lie on the bet area. */
	public int[] coinValue = new int[4];
	public int height;
	private Bitmap placebetsImage;
	private Bitmap[] coinImages = new Bitmap[4];

	public Placebets(Context context) {
		placebetsImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.place_bets);
		height = placebetsImage.getHeight();
		int[] coins = { R.drawable.coin20, R.drawable.coin50, R.drawable.coin100, R.drawable.coin250 };
		for (int i = 0; i < coins.length; i++)
			coinImages[i] = BitmapFactory.decodeResource(context.getResources(), coins[i]);
	}

	protected void setPositions(Point point) {
		placebets_rect.set(point.x, point.y, point.x + placebetsImage.getWidth(), point.y + height);
	}

	/** Each kind of coin placed lies in its own stack, from left to right, 2 px per coin. */
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(placebetsImage, null, placebets_rect, null);
		int size = height * 3 / 5;
		for (int i = 0; i < coinValue.length; i++) {
			int x = placebets_rect.left + 4 + i * (size + 4);
			for (int n = 0; n < coinValue[i]; n++) {
				int y = placebets_rect.bottom - size - 2 - n * 2;
				canvas.drawBitmap(coinImages[i], null, new Rect(x, y, x + size, y + size), null);
			}
		}
	}
}
