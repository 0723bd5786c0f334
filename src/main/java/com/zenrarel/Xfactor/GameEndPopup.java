/*
 * Draws the end-of-round popup: a translucent rounded box centred on the screen, with a win or
 * lose message whose text glows on and off. setAnswer stores the result and recomputes the text
 * anchor. draw uses the win layout when the stored multiplier is nonzero, and the lose layout,
 * which also shows the bet, when it is zero. currentMultiplier is static, so all instances share
 * the last answer set.
 */
package com.zenrarel.Xfactor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

public class GameEndPopup {
	private int glowCounter;
	private boolean isGlow;
	private Context mContext;
	private int screenWidth;
	private int screenHeight;
	Paint paint_black, paint_gray, paint_white, paint_white_small,
			paint_white_small2, paint_white_smallest, paint_black_smallest;
	Typeface font_swirly, font_trajan;
	public static int currentMultiplier;
	int paint_blackfontsize = 48;
	int paint_black_smallfontsize = 60;
	int betAmount;
	RectF rect_gameOver;
	float measuretext1, measuretext2, totalmeasuretext;
	private int xstartPoint, ystartPoint;
	int total;

	public GameEndPopup(Context context, int width, int height) {
		mContext = context;
		screenWidth = width;
		screenHeight = height;
		// Inset 25 px left and right, half the screen height tall, centred and shifted up 15 px;
		// an 800 px screen gives top 185 and bottom 585.
		rect_gameOver = new RectF(25, 
								  screenHeight / 2 - screenHeight / 4 - 15, 
								  screenWidth - 25,
								  screenHeight / 2 + screenHeight / 4 - 15);
		paint_black = new Paint();
		paint_black.setColor(Color.BLACK);
		paint_black.setAlpha(200);
		paint_black.setAntiAlias(true);
		paint_black.setTextSize(25f);

		paint_gray = new Paint();
		paint_gray.setColor(0x0039DCFF);
		paint_gray.setAlpha(200);
		paint_gray.setAntiAlias(true);

		font_swirly = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Pauls Swirly Gothic Font.ttf");
		font_trajan = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/trajanproregular.ttf");
		paint_black.setTypeface(font_trajan);
		paint_white = new Paint();
		paint_white.setColor(Color.WHITE);
		paint_white.setTypeface(font_swirly);
		paint_white.setTextSize(paint_blackfontsize);
		paint_white.setAntiAlias(true);

		paint_white_small = new Paint();
		paint_white_small.setColor(Color.WHITE);
		paint_white_small.setTypeface(font_trajan);
		paint_white_small.setTextSize(paint_black_smallfontsize);
		paint_white_small.setAntiAlias(true);
		
		paint_white_small2 = new Paint();
		paint_white_small2.setColor(Color.BLACK);
		paint_white_small2.setTypeface(font_trajan);
		// Half of 60 gives 30 px, centre-aligned, so these messages centre on screenWidth / 2.
		paint_white_small2.setTextSize(paint_black_smallfontsize - paint_black_smallfontsize/2);
		paint_white_small2.setAntiAlias(true);
		paint_white_small2.setTextAlign(Paint.Align.CENTER);
		
		paint_black_smallest = new Paint();
		paint_black_smallest.setAntiAlias(true);
		paint_black_smallest.setTextAlign(Paint.Align.CENTER);
		paint_black_smallest.setColor(Color.BLACK);
		paint_black_smallest.setTextSize(13f);

		paint_white_smallest = new Paint();
		paint_white_smallest.setAntiAlias(true);
		paint_white_smallest.setTextAlign(Paint.Align.CENTER);
		paint_white_smallest.setColor(Color.WHITE);
		paint_white_smallest.setTextSize(13f);
		// Start with a win of 1 on a bet of 1500, so the layout fields are set before the first
		// real setAnswer.
		setAnswer(1, 1500, 1500);
	}

	public void draw(Canvas canvas) {
		canvas.drawRoundRect(rect_gameOver, 10f, 10f, paint_gray);
		// One tick per draw: the glow is set at tick 9 and again at 18, cleared at 20, and the
		// counter resets at 22, so the text glows for 11 of every 22 frames.
		glowCounter++;

		// Periodically toggle a glow on the text: yellow for a win, red for a loss
		if (glowCounter % 9 == 0) {
			if (currentMultiplier != 0) {
				paint_white_small2.setShadowLayer(5, 0, 0, Color.YELLOW);
				paint_white_small.setShadowLayer(5, 0, 0, Color.YELLOW);
				paint_white.setShadowLayer(5, 0, 0, Color.YELLOW);
			}else{
				paint_white_small2.setShadowLayer(5, 0, 0, Color.RED);
				paint_white_small.setShadowLayer(5, 0, 0, Color.RED);
				paint_white.setShadowLayer(5, 0, 0, Color.RED);
			}

		} else if (glowCounter % 20 == 0) {

			paint_white_small2.clearShadowLayer();
			paint_white_small.clearShadowLayer();
			paint_white.clearShadowLayer();
		} else if (glowCounter > 21) {

			// Tick 21 matches no branch, so the reset happens at 22; the next draw counts from 1.
			glowCounter = 0;

		}

		if (currentMultiplier != 0) {
			// The baseline is ystartPoint + 40 - 60, 20 px above the popup centre; the amount goes
			// 30 px below centre and the note 95 px below.
			canvas.drawText("You Won", screenWidth / 2, ystartPoint
					+ paint_black_smallfontsize * 2 / 3 -
					paint_black_smallfontsize,
					paint_white_small2);
			canvas.drawText("$" + currentMultiplier, screenWidth / 2, ystartPoint
					+paint_black_smallfontsize / 2,
					paint_white_small2);
			canvas.drawText("* Next Bonus Game triggers tomorrow",
					screenWidth / 2,
					ystartPoint + paint_black_smallfontsize * 2 / 3
						+ paint_black_smallfontsize / 2 + 25,
					paint_black_smallest);
		} else {
			// The lose layout draws the multiplier, 0, at xstartPoint with its baseline 20 px
			// above centre, and the "X" just past its measured width, 28 px above centre.
			canvas.drawText("" + currentMultiplier, xstartPoint, ystartPoint
					+ paint_black_smallfontsize * 2 / 3
					- paint_black_smallfontsize, paint_white_small);
			canvas.drawText("X", xstartPoint + measuretext1, ystartPoint
					+ paint_blackfontsize * 2 / 3
					- paint_black_smallfontsize, paint_white);
			canvas.drawText("You Lose",
					screenWidth / 2, 
					ystartPoint + paint_black_smallfontsize/2 ,
					paint_white_small2);
			// The bet goes 70 px below centre, under "You Lose" at 30 px.
			canvas.drawText("" + betAmount, screenWidth / 2, ystartPoint
					+ paint_black_smallfontsize * 2 / 3
					+ paint_black_smallfontsize/2,
					paint_white_small2);
			canvas.drawText("* Next Bonus Game triggers tomorrow",
					screenWidth / 2,
					ystartPoint + paint_black_smallfontsize * 2 / 3
							+ paint_black_smallfontsize/ 2+25,
					paint_white_smallest);

		}
	}

	public void setAnswer(int answer, int mbetAmount, int mtotal) {
		currentMultiplier = answer;
		betAmount = mbetAmount;
		total = mtotal;
		// The combined width of the answer and of "$" plus the answer is centred in the popup to
		// give xstartPoint, which only the lose layout uses.
		measuretext1 = paint_white_small.measureText("" + currentMultiplier);
		measuretext2 = paint_white_small.measureText("$" + currentMultiplier);
		totalmeasuretext = measuretext1 + measuretext2;
		xstartPoint = (int) (rect_gameOver.left + (rect_gameOver.right - rect_gameOver.left)
				/ 2 - totalmeasuretext / 2);
		// ystartPoint is the popup's vertical centre, 385 in the 800 px example.
		ystartPoint = (int) (rect_gameOver.top + (rect_gameOver.bottom - rect_gameOver.top)
				/ 2);
	}
}
