/*
 * Renders AnimationView into a 300x200 bitmap and counts its lines by scanning one pixel column.
 * This checks that setLines(n) draws n lines for n from 0 to 5 and that setAllLinesTransparent
 * leaves none visible.
 */
package com.zenrarel.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenrarel.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationViewTest {

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    /** Lines drawn, counted where the column x = width/3 crosses them (all five cross there apart). */
    private static int linesCrossingColumn(AnimationView view) {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int lines = 0;
        boolean inLine = false;
        for (int y = 0; y < 200; y++) {
            // A pixel counts as drawn when its alpha, the top byte brought down by >>> 24, exceeds
            // 20. A run of such pixels down the column counts once, so a line several pixels thick
            // adds 1.
            boolean coloured = bitmap.getPixel(100, y) >>> 24 > 20;
            if (coloured && !inLine)
                lines++;
            inLine = coloured;
        }
        return lines;
    }

    @Test
    public void setLinesDrawsThatManyLinesAndTransparentHidesThem() {
        AnimationView view = new AnimationView(RuntimeEnvironment.getApplication());
        // Exact 300x200 specs plus layout give the view the bitmap's size, so column 100 is a
        // third of its width.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 200);
        for (int n = 0; n <= 5; n++) {
            view.setLines(n);
            assertEquals(n, linesCrossingColumn(view));
        }
        view.setAllLinesTransparent();
        assertEquals(0, linesCrossingColumn(view));
    }
}
