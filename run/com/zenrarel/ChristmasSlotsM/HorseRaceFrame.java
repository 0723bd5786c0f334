package com.zenrarel.ChristmasSlotsM;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * The part of a horse-race screen (which lives in this package) that runs one horse: speed,
 * background speed, a boost, then frames drawn one after another. Used by LibraryExample.
 */
public class HorseRaceFrame {

    /** Draws frames of a boosted horse in lane 1 and leaves the last frame on the canvas. */
    public static int drawBoosted(Context context, Canvas canvas, int frames) {
        Horse horse = new Horse(context, canvas.getWidth(), canvas.getHeight(),
                new int[] { R.drawable.coin20, R.drawable.coin50, R.drawable.coin100 }, 1);
        horse.isHorseRunning = true;
        horse.setSpeed(5);
        horse.setBGSpeed(6);
        horse.setBoost(90);
        for (int i = 0; i < frames; i++) {
            canvas.drawColor(Color.rgb(20, 60, 20));
            horse.draw(canvas);
        }
        return horse.horseY;
    }
}
