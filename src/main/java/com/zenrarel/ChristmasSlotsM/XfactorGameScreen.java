/*
 * Runs one scratch-card bet: the player drags coins onto a bet area, presses play to reveal the
 * card, scratches it, and the outcome is written to shared preferences. The touch handlers change
 * coin selection, bet counts and button states on the GameBackground. onDrawNew draws that
 * background every frame and, once enough of the card has been scratched, steps a frame counter
 * that drives the star animation, the sounds, the result popup and the closing of the screen.
 * playScratchSound is shared by both paths to start and stop the looping scratch sound, and
 * storingMiniCredits is where every bet outcome is saved.
 */
package com.zenrarel.ChristmasSlotsM;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.zenrarel.Xfactor.Coin;
import com.zenrarel.Xfactor.GameBackground;
import com.zenrarel.Xfactor.GameEndPopup;
import com.zenrarel.Xfactor.XfactorParent;
import com.zenrarel.utils.Utils;

import java.util.Random;

public class XfactorGameScreen extends XfactorParent {

	GameBackground gamebackground;
	GameEndPopup gameEndPopup;
	private int probabilitiesSum;
	private int betAmount;
	private int winAmount;
	private int playScratchSound;
	/**
	 * Ceiling on the total bet; a coin stays enabled only while its worth plus the current bet is
	 * at or below this.
	 */
	private int maxBet=200;
	private boolean backdisabled;
	private int[] probabilities = { 10, 30, 30, 20, 10 };
	private int[] probabilityAnswers = { 0, 1, 2, 3, 5 };

	Rect tempCoinRect[] = new Rect[4];// temporary bet coins rectangle

	Point placeTouched;
	Rect tempBetRect;// temporary rectangle for bet area
	private boolean isPro = false;
	Bitmap star;
	private Vibrator vibrator;
	long milliseconds = 50;
	
	public int convertDensityPixel(int valueInDip) {
		final float scale = getResources().getDisplayMetrics().density;
		int dipInPix = (int) (valueInDip * scale);
		return dipInPix;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The play area leaves 50 dip at the bottom, converted to pixels for the current screen
		// density.
		gamebackground = new GameBackground(mContext, mainWidth, mainHeight
				-convertDensityPixel(50));
		// Requires the launching Intent to carry extras, and the field's default table is replaced
		// by whatever array is passed.
		probabilities = getIntent().getExtras().getIntArray(
				"xFactorProbabilities");
		placeTouched = new Point();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		

		gamebackground.btn_undo.setEnabled(false);
		calculateBetAmount();// an empty bet already disables coins worth more than maxBet

		// The prize is fixed here, before any coin is placed, so it does not depend on the bet.
		gamebackground.card.currentMultiplier = generateCurrentMultiplier();

		// Copies are taken so the padding leaves the drawing rects untouched; the drop zone grows
		// 10 px up and 20 px down.
		tempBetRect = new Rect(gamebackground.placebets.placebets_rect);
		tempBetRect.bottom += 20;
		tempBetRect.top -= 10;

		tempCoinRect[0] = new Rect(gamebackground.coin20.coin_rect);
		tempCoinRect[1] = new Rect(gamebackground.coin50.coin_rect);
		tempCoinRect[2] = new Rect(gamebackground.coin100.coin_rect);
		tempCoinRect[3] = new Rect(gamebackground.coin250.coin_rect);

		// Each coin's touch area is widened by 3 px on both sides, 5 px upward and 7 px downward.
		for (int i = 0; i <= (tempCoinRect.length - 1); i++) {
			tempCoinRect[i].left -= 3;
			tempCoinRect[i].top -= 5;
			tempCoinRect[i].right += 3;
			tempCoinRect[i].bottom += 7;
		}
		gameEndPopup = new GameEndPopup(mContext, mainWidth, mainHeight);
	}

	/**
	 * Counts frames after the card has been scratched past 5000 and is capped at 130.
	 */
	private int gameEndCounter;	
	@Override
	protected void onDrawNew(Canvas canvas) {
		super.onDrawNew(canvas);
		gamebackground.onDraw(canvas);		
		
		// The prize shown equals the multiplier itself, not the multiplier times the bet.
		winAmount=gamebackground.card.currentMultiplier;
		gamebackground.winAmount=winAmount;

		// Timeline at one step per frame: step 6 saves the result and loads the first star, step 7
		// plays the win or lose sound, and even steps 8 to 18 swap in the next star image. The
		// star is drawn on steps 6 to 18, the popup is drawn after step 50, and the activity
		// finishes after step 125. The cap at 130 stops the counter once finish has been
		// requested.
		if (gamebackground.card.scratchCounter > 5000) {
			if(gameEndCounter<130)
				gameEndCounter++;				
			// Saving sits on a single step, so the result is written once rather than on every
			// frame.
			if(gameEndCounter==6){
				if(gamebackground.card.currentMultiplier!=0){
					star=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.star01);
					storingMiniCredits(winAmount);
				}
				else
					storingMiniCredits(-betAmount);
			}
			else if(gameEndCounter==7){
				if(gamebackground.card.currentMultiplier!=0)
					playAudio(R.raw.ss_spinner_win);
				else
					playAudio(R.raw.ss_loseaturn);
			}
			//here we will draw the star shaped animation bitmaps
	    	if(gameEndCounter==8 && gamebackground.card.currentMultiplier!=0){
	    		star=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.star02);
	    	}
	    	if(gameEndCounter==10 && gamebackground.card.currentMultiplier!=0){
	    		star=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.star03);
	    	}
	    	if(gameEndCounter==12 && gamebackground.card.currentMultiplier!=0){
	    		star=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.star04);
	    	}
	    	if(gameEndCounter==14  && gamebackground.card.currentMultiplier!=0){
	    		star=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.star05);
	    	}	
	    	if(gameEndCounter==16 && gamebackground.card.currentMultiplier!=0){
	    		star=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.star06);
	    	}
	    	if(gameEndCounter==18 && gamebackground.card.currentMultiplier!=0){
	    		star=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.star07);
	    	}
	    	
			// Called on every frame after the threshold, with the same values each time.
			gameEndPopup.setAnswer(gamebackground.card.currentMultiplier, betAmount,winAmount);
			// Makes the check below stop the scratch loop, even if a move event has just set the
			// state to 1.
			playScratchSound=3;			
						
			// star is assigned only when the multiplier is nonzero, and step 6 assigns it before
			// the first draw here.
			if(gameEndCounter>=6 && gameEndCounter<19 && gamebackground.card.currentMultiplier!=0)
					canvas.drawBitmap(star, gamebackground.card.card_rect.centerX()-(star.getWidth()/2),
										gamebackground.card.card_rect.centerY()-(star.getHeight()/2),null);
			
			if(gameEndCounter>50)
			gameEndPopup.draw(canvas);
	    	
	    	if(gameEndCounter>125)
	    		finish();
		}
		// States: 0 after touch down, 1 when a move first lands inside the card, 2 while the loop
		// plays, and 3 after lift or game end. The move from 1 to 2 restarts the loop exactly once
		// per stroke.
		if(playScratchSound==1){
			stopAudioLooping(R.raw.scratchsound);
			playAudioLooping(R.raw.scratchsound,0.5f,true);//create sound if its scratching works
			playScratchSound=2;			
		}
		else if(playScratchSound==3 || playScratchSound==0)
			stopAudioLooping(R.raw.scratchsound);

	}
	
	@Override
	protected void onTouchEventNew(MotionEvent event) {
		super.onTouchEventNew(event);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			placeTouched.x = (int) event.getX();
			placeTouched.y = (int) event.getY();
			playScratchSound=0;
			
			// Coins are checked in order, and only the first enabled coin under the finger is
			// selected.
			if (gamebackground.coin20.isEnabled()
					&& (tempCoinRect[0].contains(placeTouched.x,
							placeTouched.y))) {
				gamebackground.coin20.setSelected(true);
			} else if (gamebackground.coin50.isEnabled()
					&& (tempCoinRect[1].contains(placeTouched.x,
							placeTouched.y))) {
				gamebackground.coin50.setSelected(true);
			} else if (gamebackground.coin100.isEnabled()
					&& (tempCoinRect[2].contains(placeTouched.x,
							placeTouched.y))) {
				gamebackground.coin100.setSelected(true);
			} else if (gamebackground.coin250.isEnabled()
					&& (tempCoinRect[3].contains(placeTouched.x,
							placeTouched.y))) {
				gamebackground.coin250.setSelected(true);
			}

			if (gamebackground.btn_playbet.getEnabled()
					&& (gamebackground.btn_playbet.button_rect.contains(
							placeTouched.x, placeTouched.y))) {
				// Reveals the card, locks coins, undo and Show, and deducts the bet once, at this point.
				gamebackground.card.setcardHideState(false);
				gamebackground.btn_playbet.setEnabled(false);
				gamebackground.btn_undo.setEnabled(false);
				gamebackground.coin20.setEnabled(false);
				gamebackground.coin50.setEnabled(false);
				gamebackground.coin100.setEnabled(false);
				gamebackground.coin250.setEnabled(false);
				storingMiniCredits(-betAmount);//deducting the betAmount when playbet was pressed
				playAudio(R.raw.cardsliding);
			}

			// Play disables undo before this check, so one tap cannot both play and undo. Undo
			// clears all four coin counts, not just the last coin, and recomputing the bet
			// re-enables every coin that fits under maxBet again.
			if (gamebackground.btn_undo.getEnabled()
					&& (gamebackground.btn_undo.button_rect.contains(
							placeTouched.x, placeTouched.y))) {
				gamebackground.btn_undo.setEnabled(false);
				gamebackground.btn_playbet.setEnabled(false);
				gamebackground.placebets.coinValue[0] = 0;
				gamebackground.placebets.coinValue[1] = 0;
				gamebackground.placebets.coinValue[2] = 0;
				gamebackground.placebets.coinValue[3] = 0;						
				calculateBetAmount();
				playAudio(R.raw.musical_btnclick);
			}

			
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// The coin chosen on touch down follows the finger.
			for (Coin coin : new Coin[] { gamebackground.coin20, gamebackground.coin50,
					gamebackground.coin100, gamebackground.coin250 })
				if (coin.getSelected()) {
					coin.movingCoinX = (int) event.getX();
					coin.movingCoinY = (int) event.getY();
				}
			if (gamebackground.card.card_rect.contains((int) event.getX(),
					(int) event.getY())
					//keeps the touched point at least one brush size inside the card_rect edges
					&& (int) event.getX() > (gamebackground.card.card_rect.left + gamebackground.card.brushwidth)
					&& (int) event.getX() < (gamebackground.card.card_rect.right - gamebackground.card.brushwidth)
					&& (int) event.getY() > (gamebackground.card.card_rect.top + gamebackground.card.brushheight)
					&& (int) event.getY() < (gamebackground.card.card_rect.bottom - gamebackground.card.brushheight)) {
				gamebackground.card.scratchBrush((int) event.getX(),
						(int) event.getY());				
				
				if(playScratchSound==0)
					playScratchSound=1;				
			}
		}
		// A coin is counted only if the finger lifts over the padded bet zone, and the else-if
		// chain adds at most one coin per release. Selection is cleared wherever the finger lifts.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			playScratchSound=3;
			stopAudioLooping(R.raw.scratchsound);
			if (tempBetRect.contains((int) event.getX(), (int) event.getY())) {
				if (gamebackground.coin20.getSelected()) {
					gamebackground.placebets.coinValue[0] += 1;
					vibrator.vibrate(milliseconds);
					playAudio(R.raw.xfactor_placebet);
					gamebackground.btn_undo.setEnabled(true);
					gamebackground.btn_playbet.setEnabled(true);
					calculateBetAmount();
				} else if (gamebackground.coin50.getSelected()) {
					gamebackground.placebets.coinValue[1] += 1;
					vibrator.vibrate(milliseconds);
					playAudio(R.raw.xfactor_placebet);
					gamebackground.btn_undo.setEnabled(true);
					gamebackground.btn_playbet.setEnabled(true);
					calculateBetAmount();
				} else if (gamebackground.coin100.getSelected()) {
					gamebackground.placebets.coinValue[2] += 1;
					vibrator.vibrate(milliseconds);
					playAudio(R.raw.xfactor_placebet);
					gamebackground.btn_undo.setEnabled(true);
					gamebackground.btn_playbet.setEnabled(true);
					calculateBetAmount();
				} else if (gamebackground.coin250.getSelected()) {
					gamebackground.placebets.coinValue[3] += 1;
					vibrator.vibrate(milliseconds);
					playAudio(R.raw.xfactor_placebet);
					gamebackground.btn_undo.setEnabled(true);
					gamebackground.btn_playbet.setEnabled(true);
					calculateBetAmount();
				}
			}
			gamebackground.coin20.setSelected(false);
			gamebackground.coin50.setSelected(false);
			gamebackground.coin100.setSelected(false);
			gamebackground.coin250.setSelected(false);
		}
	}

	/**
	 * Picks one of five prizes with equal chance, 1 in 5 each, using a fresh Random on each call.
	 */
	int generateCurrentMultiplier() {
		Random random = new Random();

		int[] winAmounts = { 10, 15, 20, 30, 50 };
		int j = random.nextInt(winAmounts.length);
		return winAmounts[j];
	}

	void calculateBetAmount() {

		// Example: two coins in slot 1 with coinWorth 50 give betAmount 100, and then any coin
		// worth more than 100 is disabled because it would pass maxBet 200.
		betAmount = (gamebackground.placebets.coinValue[0] * gamebackground.coin20.coinWorth)
				+ (gamebackground.placebets.coinValue[1] * gamebackground.coin50.coinWorth)
				+ (gamebackground.placebets.coinValue[2] * gamebackground.coin100.coinWorth)
				+ (gamebackground.placebets.coinValue[3] * gamebackground.coin250.coinWorth);

		gamebackground.setBetAmount(betAmount);
		if (gamebackground.coin20.coinWorth + betAmount > maxBet)
			gamebackground.coin20.setEnabled(false);
		else
			gamebackground.coin20.setEnabled(true);

		if (gamebackground.coin50.coinWorth + betAmount > maxBet)
			gamebackground.coin50.setEnabled(false);
		else
			gamebackground.coin50.setEnabled(true);

		if (gamebackground.coin100.coinWorth + betAmount > maxBet)
			gamebackground.coin100.setEnabled(false);
		else
			gamebackground.coin100.setEnabled(true);

		if (gamebackground.coin250.coinWorth + betAmount > maxBet)
			gamebackground.coin250.setEnabled(false);
		else
			gamebackground.coin250.setEnabled(true);
	}

	/**
	 * Paints every padded hit rect at alpha 100 so the touch areas can be seen over the game.
	 */
	void drawCoinHitAreas(Canvas canvas) {
		Paint p = new Paint(Color.WHITE);
		p.setAlpha(100);
		for (int i = 0; i <= (tempCoinRect.length - 1); i++)
			canvas.drawRect(tempCoinRect[i], p);
	}

	/**
	 * Draws a 100 by 100 px dark rounded box centred on the screen, with alpha 200.
	 */
	void drawGameEndPopup(Canvas canvas) {
		Paint std_paint = new Paint();
		std_paint.setColor(Color.BLACK);
		std_paint.setAlpha(200);
		std_paint.setAntiAlias(true);

		RectF rect_gameOver = new RectF(mainWidth / 2 - 50, mainHeight / 2 - 50,
				mainWidth / 2 + 50, mainHeight / 2 + 50);
		canvas.drawRoundRect(rect_gameOver, 5, 5, std_paint);

	}

	/**
	 * Rounds the amount toward zero to a multiple of 4 and stores a quarter of it as bonus. For
	 * example, 30 gives minicredits 28 and minibonus 7, and -50 gives -48 and -12. Each call
	 * replaces the stored values instead of adding to them, and commit writes synchronously.
	 */
	void storingMiniCredits(int amount){
		// save in prefs with the same prefs_name used in mainmenu
		SharedPreferences.Editor mEditor_ = getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE).edit();
		int tempCredits=0;		
		tempCredits=amount/4;
		mEditor_.putInt("minicredits", tempCredits*4);
		mEditor_.putInt("minibonus", tempCredits);
		mEditor_.commit();
	}

	/**
	 * Pause and resume bracket each visible session, so play time is counted only while this
	 * screen is shown.
	 */
	@Override protected void onPause() { super.onPause(); extrasOnPause(); }

	long oldertimeStamp;
	@Override
	protected void onResume(){
		super.onResume();
		extrasOnResume();
	}

	private void extrasOnPause(){
		// Adds the whole seconds since the last resume; for example, 90,500 ms adds 90 and drops
		// the remainder.
		Utils.saveTimePlayed(this,Utils.getTimePlayed(this)+(System.currentTimeMillis()-oldertimeStamp)/1000);
	  }

	  private void extrasOnResume(){
		  oldertimeStamp=System.currentTimeMillis();
		  
	  }
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean isKeyHandled=false;
		 // Back is handled here in three cases and the method returns false for it; every other
		 // key goes to the parent.
		 if(keyCode == KeyEvent.KEYCODE_BACK)
		 {
			 if(gamebackground.card.getcardHideState()){
				 storingMiniCredits(0);//bet has no yet started so no need to save the penalty imposed due to premature quitting
				 } else if(gamebackground.card.scratchCounter>3000){
					 backdisabled=false;
					 if(gamebackground.card.currentMultiplier!=0){
						 storingMiniCredits(winAmount);
					 }
					 else{
						 storingMiniCredits(-betAmount);
					 }
				 } else{//bet has started and needs to end forhaving a penalty imposed when pressing back button
		        // First press arms the warning and keeps the screen open, and the second press
		        // clears it so finish runs. The bet is recorded as lost on both presses.
		        if(backdisabled){
		        	backdisabled=false;
		        } else{
		    		backdisabled=true;
		    		createToast("Press again to quit. Bet amount will be lost!");
		        }
		        storingMiniCredits(-betAmount);
				 }
			if(!backdisabled)
				finish();
		 }
		 else
			 isKeyHandled = super.onKeyDown(keyCode, event);
	 	 return isKeyHandled;
	 }

	 private int soundCounter;
	 
	 void createToast(String str_msg){
		    int duration = Toast.LENGTH_LONG;	        
			Toast toast = Toast.makeText(mContext, str_msg, duration);
			toast.show();
	 }	 
}
