package com.zenrarel.run;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenrarel.ChristmasSlotsM.XfactorGameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the X-factor bonus game as PlayGame does and writes its screen to target/xfactor.png,
 * then drags a 50 and a 100 coin onto the bet area and writes target/xfactor-bet.png.
 * Run: mvn -q test -Dtest=StartXfactor
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartXfactor {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XfactorGameScreen.class)
                .putExtra("xFactorProbabilities", new int[]{10, 30, 30, 20, 10});
        Activity game = Robolectric.buildActivity(XfactorGameScreen.class, intent).setup().get();
        StartPlayGame.writeScreen(game, "target/xfactor.png");
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int x : new int[]{80, 130}) { // the 50 and 100 coins, dropped on the bet area
            touch(view, MotionEvent.ACTION_DOWN, x, 394);
            touch(view, MotionEvent.ACTION_MOVE, 100, 330);
            touch(view, MotionEvent.ACTION_UP, 100, 320);
        }
        touch(view, MotionEvent.ACTION_DOWN, 30, 394); // a 20 coin held in the finger
        touch(view, MotionEvent.ACTION_MOVE, 150, 250);
        StartPlayGame.writeScreen(game, "target/xfactor-bet.png");
        System.out.println("X-factor screens: target/xfactor.png, target/xfactor-bet.png");
    }

    private static void touch(View view, int action, int x, int y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
