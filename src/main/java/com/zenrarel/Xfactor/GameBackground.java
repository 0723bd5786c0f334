/*
 * Lays out and draws the game screen. It stores the screen size in static fields that Card reads,
 * then places four chips, the bet row, two buttons, the card and a score box, all from one row
 * height. The screen is split into three rows of spriteHeight, a bet row of the same height, and a
 * bottom strip for the chips and the score box. onDraw paints everything in a fixed order each
 * frame. The bet in the score box is drawn with a stored text width, so setBetAmount keeps the two
 * in step.
 */
package com.zenrarel.Xfactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.zenrarel.ChristmasSlotsM.R;

public class GameBackground {
	Context mContext;
	Bitmap localbgsprite;
	int spriteHeight;
	private int spritenumber = 3;
	/**
	 * The layout arithmetic here uses only the length, 3, as the number of rows.
	 */
	Bitmap[] bgsprite = new Bitmap[spritenumber];
	protected Paint paint_maroon, paint_white, paint_grey;
	float scalefactor = 0.22f;

	/**
	 * These are static so Card can size and centre itself without a reference; each new
	 * GameBackground overwrites them, and Card.setPosition must run after they are set.
	 */
	static int screenWidth, screenHeight;

	protected Paint paint_black, paint_black_small, paint_red;
	float measuretext1, measuretext2, totalmeasuretext;
	Typeface font_swirly, font_trajan, font_LCD;
	int paint_blackfontsize = 80;
	int paint_black_smallfontsize = 28;
	private int xstartPoint, ystartPoint;

	public Coin coin20, coin50, coin100, coin250;
	public Placebets placebets;
	public MyButton btn_undo, btn_playbet;
	public Card card;
	Bitmap shader, goldenstrip;
	public int winAmount = 0;
	private float lengthOfBetText;

	public GameBackground(Context context, int width, int height) {

		mContext = context;
		localbgsprite = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.whitepatch);

		screenWidth = width;
		screenHeight = height;
		// Each of the three sprite rows, and the bet row after them, takes scalefactor of the height.
		spriteHeight = (int) (screenHeight * scalefactor);
		paint_maroon = new Paint();
		paint_maroon.setColor(Color.parseColor("#2D0000"));
		paint_white = new Paint();
		paint_white.setColor(Color.WHITE);
		paint_white.setAntiAlias(true);
		paint_white.setTextAlign(Paint.Align.CENTER);

		paint_grey = new Paint();
		paint_grey.setColor(Color.GRAY);
		paint_grey.setAntiAlias(true);
		paint_grey.setTextAlign(Paint.Align.CENTER);

		font_swirly = Typeface.createFromAsset(context.getAssets(),
				"fonts/Pauls Swirly Gothic Font.ttf");
		font_trajan = Typeface.createFromAsset(context.getAssets(),
				"fonts/trajanproregular.ttf");
		paint_grey.setTypeface(font_trajan);
		font_LCD = Typeface.createFromAsset(context.getAssets(),
				"fonts/LCD-N___.TTF");

		paint_black = new Paint();
		paint_black.setColor(Color.BLACK);
		paint_black.setTypeface(font_swirly);
		paint_black.setTextSize(paint_blackfontsize);
		paint_black.setAntiAlias(true);
		measuretext1 = paint_black.measureText("X");
		paint_red = new Paint();
		paint_red.setColor(Color.RED);
		paint_red.setTypeface(font_LCD);
		paint_red.setTextSize(24f);
		paint_red.setAntiAlias(true);
		// The width of "0" matches the default betAmount of 0, so the first frame aligns before
		// setBetAmount is called.
		lengthOfBetText = paint_red.measureText("0");
		paint_black_small = new Paint();
		paint_black_small.setColor(Color.BLACK);
		paint_black_small.setTypeface(font_trajan);
		paint_black_small.setTextSize(paint_black_smallfontsize);
		paint_black_small.measureText("factor");

		paint_black_small.setAntiAlias(true);
		measuretext2 = paint_black_small.measureText("factor");
		totalmeasuretext = measuretext1 + measuretext2;
		xstartPoint = (int) (screenWidth / 2 - totalmeasuretext / 2) + 15;
		ystartPoint = 70 - (paint_blackfontsize - paint_black_smallfontsize)
				/ 2;

		coin20 = new Coin(context, R.drawable.coin20);
		coin50 = new Coin(context, R.drawable.coin50);
		coin100 = new Coin(context, R.drawable.coin100);
		coin250 = new Coin(context, R.drawable.coin250);
		int coinx = 10;
		// Centres the chips in the strip below four rows: on an 800 px screen spriteHeight is 176,
		// the strip starts at 704, and a 60 px chip lands at 704 + (48 - 30) = 722.
		int coiny = spriteHeight * (bgsprite.length + 1)
				+ ((screenHeight - spriteHeight * (bgsprite.length + 1)) / 2 - coin100.coinHeight / 2);
		coin20.setPositions(new Point(coinx, coiny));
		// Each step adds coin100's width plus a 10 px gap, so the chips form a row starting at x =
		// 10.
		coinx = coin100.coinWidth + coinx + 10;
		coin50.setPositions(new Point(coinx, coiny));
		coinx = coin100.coinWidth + coinx + 10;
		coin100.setPositions(new Point(coinx, coiny));
		coinx = coin100.coinWidth + coinx + 10;
		coin250.setPositions(new Point(coinx, coiny));
		placebets = new Placebets(context);
		// Centres the bet panel in the fourth row, which starts at 3 * spriteHeight (528 on an 800
		// px screen).
		coiny = bgsprite.length * spriteHeight + (spriteHeight / 2 - placebets.height / 2);
		coinx = 10;
		placebets.setPositions(new Point(coinx, coiny));

		btn_undo = new MyButton(context, R.drawable.btn_undo);
		btn_playbet = new MyButton(context, R.drawable.btn_show);
		coinx = 0;
		coiny = bgsprite.length * spriteHeight;
		btn_undo.setPosition(new Point(coinx, coiny));
		// Right-aligned 10 px from the edge and centred in the bet row; the undo button sits at
		// that row's top-left corner.
		coinx = screenWidth - 10 - btn_playbet.buttonImage.getWidth();
		coiny = bgsprite.length * spriteHeight + (spriteHeight / 2 - btn_playbet.buttonImage.getHeight() / 2);
		btn_playbet.setPosition(new Point(coinx, coiny));

		card = new Card(context, R.drawable.card);

		coinx = screenWidth / 2 - card.cardImage.getWidth() / 2;
		coiny = screenHeight / 2 - card.cardImage.getHeight() * 3 / 4;
		// The particle limit is the top of the bet row, so scratch particles fall until they reach
		// it.
		card.setPosition(new Point(coinx, coiny), bgsprite.length * spriteHeight);
		score_rect = new Rect();
		// The score box covers the right third of the bottom strip, from 20 px below the strip's
		// top to the screen bottom; at 480 px width its left edge is 320.
		score_rect.set(screenWidth - screenWidth / 3, 
				bgsprite.length * spriteHeight + spriteHeight + 20, 
				screenWidth, screenHeight);		
		score_bitmap = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.scoreboard);

	}
	Rect score_rect;
	Bitmap score_bitmap;

	public void onDraw(Canvas canvas) {
		// The background is stretched to the full screen every frame; the card, the bet row, the
		// score box with the bet and, on top, the coins are drawn over it.
		canvas.drawBitmap(localbgsprite, null, new Rect(0, 0, screenWidth,
				screenHeight), null);

		card.onDraw(canvas);
		placebets.onDraw(canvas);
		btn_undo.onDraw(canvas);
		btn_playbet.onDraw(canvas);
		canvas.drawBitmap(score_bitmap, null, score_rect, null);
		// The bet is right-aligned by subtracting its measured width from the box's right edge
		// minus 10; a third of the 24 px text size, 8 px, below centre roughly centres the digits.
		canvas.drawText("" + betAmount, score_rect.right - 10 - lengthOfBetText,
				score_rect.centerY() + paint_red.getTextSize() / 3, paint_red);
		coin20.onDraw(canvas);
		coin50.onDraw(canvas);
		coin100.onDraw(canvas);
		coin250.onDraw(canvas);
	}

	public int getBetAmount() {
		return betAmount;
	}

	public void setBetAmount(int betAmount) {
		this.betAmount = betAmount;
		// Re-measuring keeps onDraw's right alignment correct when the number of digits changes.
		lengthOfBetText = paint_red.measureText("" + betAmount);
		
		
	}

	private int betAmount;
}
