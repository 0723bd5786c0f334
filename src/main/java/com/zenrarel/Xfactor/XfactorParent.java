/*
 * Takes the window full screen, records the display size in pixels and installs a view that
 * forwards each draw to onDrawNew and each touch to onTouchEventNew, both empty here. Looping
 * sounds are kept by resource id so they can be stopped one at a time, and onPause releases all of
 * them.
 */
package com.zenrarel.Xfactor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenrarel.ChristmasSlotsM.PlayGame;
import com.zenrarel.utils.AudioPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen activity under the X-factor game. Its view draws the game frame after frame through
 * onDrawNew and hands every touch to onTouchEventNew; it plays the game's sounds while sound is
 * on.
 */
public class XfactorParent extends Activity {

	protected Context mContext;
	protected int mainWidth, mainHeight;

	private final AudioPlayer mAudioPlayer = new AudioPlayer();
	private final Map<Integer, MediaPlayer> loopingPlayers = new HashMap<Integer, MediaPlayer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mContext = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		mainWidth = metrics.widthPixels;
		mainHeight = metrics.heightPixels;
		setContentView(new GameView(this));
	}

	/** Draws one frame. */
	protected void onDrawNew(Canvas canvas) {
	}

	protected void onTouchEventNew(MotionEvent event) {
	}

	protected void playAudio(int resource) {
		mAudioPlayer.playSound(this, resource, false);
	}

	/**
	 * Does nothing while sound is off. MediaPlayer.create returns null when the resource cannot be
	 * played, and then nothing is stored.
	 */
	protected void playAudioLooping(int resource, float volume, boolean isLoop) {
		if (!PlayGame.mAudioEnabled_)
			return;
		MediaPlayer mp = MediaPlayer.create(this, resource);
		if (mp != null) {
			mp.setVolume(volume, volume);
			mp.setLooping(isLoop);
			mp.start();
			// Keyed by resource id so that stopAudioLooping(resource) finds this player; starting
			// the same resource again replaces the entry.
			loopingPlayers.put(resource, mp);
		}
	}

	protected void stopAudioLooping(int resource) {
		MediaPlayer mp = loopingPlayers.remove(resource);
		if (mp != null)
			mp.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (MediaPlayer mp : loopingPlayers.values())
			mp.release();
		loopingPlayers.clear();
		mAudioPlayer.releaseMediaPlayers();
	}

	private class GameView extends View {

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The invalidate after every draw schedules the next draw, so the view redraws for as
			// long as it is shown.
			onDrawNew(canvas);
			// Asks for the next frame.
			invalidate();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			onTouchEventNew(event);
			// Returning true claims the gesture, so the view keeps receiving the MOVE and UP
			// events that follow DOWN.
			return true;
		}
	}
}
