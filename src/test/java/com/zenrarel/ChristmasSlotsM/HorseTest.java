package com.zenrarel.ChristmasSlotsM;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zenrarel.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HorseTest {

    private Horse horse;
    private Canvas canvas;

    @Before
    public void freshProcess() {
        AppState.reset();
        horse = new Horse(RuntimeEnvironment.getApplication(), 480, 320,
                new int[] { R.drawable.coin20, R.drawable.coin50, R.drawable.coin100 }, 1);
        canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
        horse.isHorseRunning = true;
    }

    /** Boost 90: climbs 14x1 + 15x2 + 16x3 px; then back at speed 6, which sinks every other frame at background 6. */
    @Test
    public void boostedHorseClimbsAndReturnsToItsSpeed() {
        horse.setSpeed(6);
        horse.setBGSpeed(6);
        int start = horse.horseY;
        horse.setBoost(90);
        for (int i = 0; i < 90; i++)
            horse.draw(canvas);
        assertEquals(start - 92, horse.horseY);
        for (int i = 0; i < 4; i++)
            horse.draw(canvas);
        assertEquals(start - 90, horse.horseY);
    }

    /** A boost cut short by setSpeed: the next, shorter boost still ends, and the horse sinks again after it. */
    @Test
    public void boostCutShortLeavesTheNextOneItsOwnLength() {
        horse.setBGSpeed(6);
        horse.setBoost(90);
        for (int i = 0; i < 40; i++)
            horse.draw(canvas);
        horse.setSpeed(6);
        horse.setBoost(20);
        for (int i = 0; i < 20; i++)
            horse.draw(canvas);
        int end = horse.horseY;
        for (int i = 0; i < 4; i++)
            horse.draw(canvas);
        assertEquals(end + 2, horse.horseY);
    }
}
