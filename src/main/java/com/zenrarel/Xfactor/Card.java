/*
 * Models a scratch card drawn at the screen centre: a mutable cover bitmap lies over a blank card
 * that shows a dollar amount, and scratching clears cover pixels. setPosition fills card_rect from
 * the static screen size that GameBackground stores, and scratchBrush, the text position and the
 * particle limit all rely on it, so it runs before drawing or scratching. scratchBrush clears
 * pixels, counts them in scratchCounter and queues one-pixel particles. onDraw draws the layers,
 * stops drawing the top cover once the count is high enough, and moves and culls the particles.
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

import java.util.ArrayList;
import java.util.Random;

public class Card {
	int paint_blackfontsize = 48;
	int paint_black_smallfontsize = 60;
	Paint paint_black, paint_black_small;

	boolean isHideState = true;
	Point position;
	int translateCounter;
	int cardHideX, cardHideY, cardOpenX, cardOpenY;
	float measuretext1, measuretext2, totalmeasuretext;
	private int xstartPoint, ystartPoint;
	Typeface font_swirly, font_trajan;
	public int currentMultiplier;
	public int scratchCounter;
	public int brushwidth = 15;
	public int brushheight = 15;
	Context mContext;
	Bitmap cardImage,blankCard;
	
	public Rect card_rect;
	Rect blankCard_rect;
	public boolean isScratchOver;
	public Card(Context context,int id) {
		mContext = context;
		// setPixel needs a mutable bitmap, hence the ARGB_8888 copy of the decoded cover.
		cardImage = BitmapFactory
				.decodeResource(mContext.getResources(), R.drawable.card)
				.copy(Bitmap.Config.ARGB_8888, true);
		blankCard = BitmapFactory
				.decodeResource(mContext.getResources(), R.drawable.blank_card);
		
		card_rect = new Rect();
		blankCard_rect = new Rect();
		font_swirly = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Pauls Swirly Gothic Font.ttf");
		font_trajan = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/trajanproregular.ttf");
		paint_black = new Paint();
		paint_black.setColor(Color.BLACK);
		paint_black.setTypeface(font_swirly);
		paint_black.setTextSize(paint_blackfontsize);
		paint_black.setAntiAlias(true);
		paint_particle = new Paint();
		paint_particle.setColor(Color.BLACK);		
		paint_black_small = new Paint();
		paint_black_small.setColor(Color.BLACK);
		paint_black_small.setTypeface(font_trajan);
		paint_black_small.setTextSize(paint_black_smallfontsize);
		paint_black_small.setAntiAlias(true);
		// The width of "$1" seeds the text layout before any amount is chosen;
		// generateRandomMultiplier later replaces the digit's width.
		measuretext1 = paint_black_small.measureText("$");
		measuretext2 = paint_black_small.measureText("1");
		totalmeasuretext = measuretext1 + measuretext2;
		particleList = new ArrayList<Rect>();
	}
	
	 private int particleEndPoint;
	
	   protected void setPosition(Point mposition, int mParticleEndPoint) {
		   particleEndPoint = mParticleEndPoint;
		position = mposition;

		cardOpenX = position.x;
		cardOpenY = position.y;
		cardHideX = cardOpenX;
		cardHideY = cardOpenY+cardImage.getHeight();

		// position is the caller's own Point, so this also moves that object; the card starts
		// hidden one card height below its open spot.
		position.x = cardHideX;
		position.y = cardHideY;

		// card_rect is centred on the screen whatever point was passed, e.g. a 480x800 screen and
		// a 300x200 card give (90,300)-(390,500); >>1 halves with truncation.
		card_rect.set((GameBackground.screenWidth >> 1)
				- (cardImage.getWidth() >> 1), (GameBackground.screenHeight >> 1)
				- (cardImage.getHeight() >> 1),
				(GameBackground.screenWidth >> 1) + (cardImage.getWidth() >> 1),
				(GameBackground.screenHeight >> 1) + (cardImage.getHeight() >> 1));

		// Starting half the text width left of the card centre puts "$" plus the digit in the
		// middle.
		xstartPoint = (int) (card_rect.left + (card_rect.right - card_rect.left)
				/ 2 - totalmeasuretext / 2);
		ystartPoint = card_rect.top + (card_rect.bottom - card_rect.top) / 2;
		blankCard_rect.set(0 , 0 , GameBackground.screenWidth , GameBackground.screenHeight);
	}
	Random random = new Random();
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(cardImage,
				(GameBackground.screenWidth >> 1) - (cardImage.getWidth() >> 1),
				(GameBackground.screenHeight >> 1)
						- (cardImage.getHeight() >> 1), null);		
		canvas.drawBitmap(blankCard,
				(GameBackground.screenWidth >> 1) - (blankCard.getWidth() >> 1),
				(GameBackground.screenHeight >> 1)
						- (blankCard.getHeight() >> 1), null);
		// The baseline sits half the font size, 30 px, below the card centre.
		canvas.drawText("$" + currentMultiplier, xstartPoint, ystartPoint
				+ paint_black_smallfontsize / 2, paint_black_small);
		// Once enough pixels are scratched off, the cover is no longer drawn
		if(scratchCounter>5000){
		    if(!isScratchOver){
			isScratchOver = true;
		    }
		}else{
		canvas.drawBitmap(cardImage,
				(GameBackground.screenWidth >> 1) - (cardImage.getWidth() >> 1),
				(GameBackground.screenHeight >> 1)
						- (cardImage.getHeight() >> 1), null);
		}
		// Each frame, particles fall 2 px. They are dropped once their top passes
		// particleEndPoint.
		for(int i=0;i<=particleList.size()-1;i++){
			if(particleList.get(i)!=null){
			particleList.get(i).top = particleList.get(i).top +2;
			particleList.get(i).bottom = particleList.get(i).bottom+2;
			canvas.drawRect(particleList.get(i), paint_particle);
			if(particleList.get(i).top > particleEndPoint){
				// Removing shifts later items down one place, so i steps back to visit the item
				// now at i.
				particleList.remove(i);
				i--;
			}}
		}
	}

	protected void generateRandomMultiplier() {
		// nextInt(5) gives 0 to 4, so the amount is 1 to 5.
		currentMultiplier = random.nextInt(5) + 1;
		// Re-measuring keeps the text centred when the new digit is wider or narrower than "1".
		measuretext2 = paint_black_small.measureText(""+currentMultiplier);
		totalmeasuretext = measuretext1 + measuretext2;
		xstartPoint = (int) (card_rect.left + (card_rect.right - card_rect.left)
				/ 2 - totalmeasuretext / 2);
		ystartPoint = card_rect.top + (card_rect.bottom - card_rect.top) / 2;
	}

	public void setcardHideState(boolean state) {
		isHideState = state;
		
		if(!state){
			// With position still at the hide point from setPosition, this is a quarter of the
			// card height, e.g. 50 for a 200 px card.
			translateCounter =  (position.y - cardOpenY)/4;
		}
	}

	public boolean getcardHideState() {
		return isHideState;
	}
	
	ArrayList<Rect> particleList;
	Paint paint_particle;
	/**
	 * x and y are screen coordinates. They must keep the 15x15 brush (offsets -7 to 7) inside the
	 * bitmap, because getPixel throws outside it. Each covered pixel clears with chance 1/3 per
	 * call. Only opaque pixels count, so scratchCounter counts each pixel once. About 1/9 of the
	 * brush area spawns particles.
	 */
	public void scratchBrush (int x,int y){	
	    	
	    	// Converts screen coordinates to bitmap coordinates, since the cover is drawn with its
	    	// top-left at card_rect's corner.
	    	int localX = x-card_rect.left;
	    	int localY = y-card_rect.top;
	    	// brushwidth / 2 is 7, so i and j each run from -7 to 7, covering 15 x 15 = 225
	    	// pixels.
	    	for(int i=-(brushwidth/2);i<=(brushwidth/2);i++){
	    		for(int j=-(brushheight/2);j<=(brushheight/2);j++){	    			
	    			// The random test comes first, so getPixel runs only for the cells it picks; a
	    			// pixel that is already 0 is skipped and not counted again.
	    			if(random.nextInt(3)==0 && cardImage.getPixel(localX+i, localY+j)!=0){
	    				cardImage.setPixel(localX + i,localY+j,0);
	    					if(random.nextInt(3)==0){
	    						// card_rect.left + localX equals x, so each particle is a 1x1 rect
	    						// at the cleared pixel's screen position.
	    						particleList.add(new Rect(card_rect.left+localX+i,card_rect.top+localY+j,card_rect.left+localX+i+1,card_rect.top+localY+j+1));	    						
	    					}
	    				scratchCounter++;
	    			}
	    		}
	    	}
	    }
}
