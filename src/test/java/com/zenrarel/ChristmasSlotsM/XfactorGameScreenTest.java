/*
 * Plays the X-factor bonus screen through raw touches and manual draws. Coins are dragged onto the
 * bet area and Show is touched. The card is rubbed until scratchCounter passes 5000, and frames
 * are drawn until the activity finishes. Outcomes are read as minicredits and minibonus from the
 * "PlayGame" shared preferences. Each test starts the screen from the intent that PlayGame's
 * daily-bonus button sends, after AppState.reset. touch and frame act on the game's own view, the
 * first child of the content frame.
 */
package com.zenrarel.ChristmasSlotsM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenrarel.AppState;
import com.zenrarel.Xfactor.Coin;
import com.zenrarel.Xfactor.GameBackground;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The X-factor bonus game on a 320x420 game area: coins at y 374-414, bet area 10-190 x 297-347. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XfactorGameScreenTest {

    /**
     * X centres of the four coins in the tray, in the order 20, 50, 100, 250. bet() presses at
     * these x positions with y 394.
     */
    private static final int COIN20 = 30, COIN50 = 80, COIN100 = 130, COIN250 = 180;
    private XfactorGameScreen game;
    private View view;

    @Before
    public void freshProcess() {
        AppState.reset();
        // Started as PlayGame starts it, with its intent.
        PlayGame main = Robolectric.buildActivity(PlayGame.class).setup().get();
        // PlayGame starts the bonus screen from this click. The recorded intent then builds
        // XfactorGameScreen, so the screen gets the same extras.
        main.findViewById(R.id.btn_daily_bonus).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        game = Robolectric.buildActivity(XfactorGameScreen.class, intent).setup().get();
        // Touches and draws go straight to this view, skipping the activity's decor.
        view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void roundPlayedByTouchStoresTheWinAndCloses() {
        bet(COIN50);
        bet(COIN100);
        // 50 + 100 = 150 on the bet.
        assertEquals(150, game.gamebackground.getBetAmount());
        touch(MotionEvent.ACTION_DOWN, 270, 320); // Show
        // Touching Show at (270, 320) writes the bet's effect to minicredits at once: -148 after a
        // bet of 150.
        assertEquals(-148, prefs().getInt("minicredits", 0));
        scratchUntilRevealed();
        // Each frame draws the view once. The cap of 200 frames bounds the wait for the round to
        // end.
        for (int i = 0; i < 200 && !game.isFinishing(); i++)
            frame();
        assertTrue(game.isFinishing());
        // A second Show after the round changes nothing. Both totals follow from the multiplier
        // alone, with integer division: a multiplier of 37 would give minicredits 36 and minibonus
        // 9.
        touch(MotionEvent.ACTION_DOWN, 270, 320); // Show again: the bet was taken once
        int win = game.gamebackground.card.currentMultiplier;
        assertEquals(win / 4 * 4, prefs().getInt("minicredits", 0));
        assertEquals(win / 4, prefs().getInt("minibonus", 0));
    }

    @Test
    public void coinsThatWouldPassTheCapOf200AreDisabled() {
        GameBackground bg = game.gamebackground;
        // 250 is over the cap of 200 on its own, so the drop is refused and the bet stays 0.
        bet(COIN250);
        assertEquals(0, bg.getBetAmount());
        bet(COIN100);
        bet(COIN50);
        assertEquals(150, bg.getBetAmount());
        // At 150, only 20 (170) and 50 (200) still fit; 100 and 250 would pass 200, so the cap is
        // inclusive.
        assertEnabled(bg, true, true, false, false);
        bet(COIN100);
        // The disabled 100 coin is ignored.
        assertEquals(150, bg.getBetAmount());
        bet(COIN20);
        bet(COIN20);
        // At 190 even a 20 would reach 210, so every coin is disabled.
        assertEquals(190, bg.getBetAmount());
        assertEnabled(bg, false, false, false, false);
    }

    @Test
    public void undoClearsTheBet() {
        bet(COIN100);
        // (28, 286) is the Undo button, just above the bet area.
        touch(MotionEvent.ACTION_DOWN, 28, 286); // Undo
        GameBackground bg = game.gamebackground;
        assertEquals(0, bg.getBetAmount());
        assertEquals(0, bg.placebets.coinValue[2]);
        // With nothing bet, both Undo and Play turn off.
        assertFalse(bg.btn_undo.getEnabled() || bg.btn_playbet.getEnabled());
    }

    @Test
    public void backBeforeDuringAndAfterTheBet() {
        // Back with no bet quits at once. The -1 default proves a zero was actually stored.
        back(); // before a bet
        assertEquals(0, prefs().getInt("minicredits", -1));
        assertTrue(game.isFinishing());

        // Rebuilds a new screen within the same test so each phase starts clean.
        freshProcess();
        bet(COIN100);
        touch(MotionEvent.ACTION_DOWN, 270, 320);
        // The first back after Show only warns. The second back quits, and the 100 already taken
        // stays lost.
        back(); // during: warns and stays
        assertEquals("Press again to quit. Bet amount will be lost!", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        back();
        assertTrue(game.isFinishing());
        assertEquals(-100, prefs().getInt("minicredits", 0));

        freshProcess();
        bet(COIN50);
        touch(MotionEvent.ACTION_DOWN, 270, 320);
        scratchUntilRevealed();
        // Once the card is revealed, back quits at once and still pays the win, using the same
        // integer formula as a finished round.
        back(); // after the scratch
        assertTrue(game.isFinishing());
        assertEquals(game.gamebackground.card.currentMultiplier / 4 * 4, prefs().getInt("minicredits", 0));
    }

    /**
     * Compares each coin's enabled flag, in the order 20, 50, 100, 250, against the given values.
     * Passing fewer than four values throws ArrayIndexOutOfBoundsException.
     */
    private void assertEnabled(GameBackground bg, boolean... enabled) {
        Coin[] coins = {bg.coin20, bg.coin50, bg.coin100, bg.coin250};
        for (int i = 0; i < coins.length; i++)
            assertEquals("coin " + i, enabled[i], coins[i].isEnabled());
    }

    /** Drags the coin at x onto the bet area. */
    private void bet(int coinX) {
        // A down on the coin, a move into the bet area and an up inside it at (100, 320) make up
        // one drag.
        touch(MotionEvent.ACTION_DOWN, coinX, 394);
        touch(MotionEvent.ACTION_MOVE, 100, 330);
        touch(MotionEvent.ACTION_UP, 100, 320);
    }

    /** Rubs the card (60-260 x 150-270) until its cover is gone, one frame per stroke. */
    private void scratchUntilRevealed() {
        touch(MotionEvent.ACTION_DOWN, 80, 170);
        // Each pass strokes a grid of 17 x 9 points, 10 px apart, across the card and then draws a
        // frame. It stops once scratchCounter passes 5000 or after 20 passes, and the assert after
        // the loop fails if 20 were not enough.
        for (int pass = 0; pass < 20 && game.gamebackground.card.scratchCounter <= 5000; pass++) {
            for (int y = 170; y <= 250; y += 10)
                for (int x = 80; x <= 240; x += 10)
                    touch(MotionEvent.ACTION_MOVE, x, y);
            frame();
        }
        touch(MotionEvent.ACTION_UP, 240, 250);
        assertTrue(game.gamebackground.card.scratchCounter > 5000);
    }

    private void frame() {
        // The bitmap is 320x470, taller than the 420 game area. Drawing into it is what moves the
        // game along between touches.
        view.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
    }

    private void touch(int action, int x, int y) {
        // Down time, event time and meta state are all 0. The obtained event is recycled once it
        // has been dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private void back() {
        // A down followed by an up, as a key press arrives from the device.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the game keeps its totals in the "PlayGame" file.
        return game.getSharedPreferences("PlayGame", 0);
    }
}
