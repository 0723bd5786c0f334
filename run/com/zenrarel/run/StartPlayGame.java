package com.zenrarel.run;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenrarel.ChristmasSlotsM.PlayGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, in the Robolectric host, and writes its screen to
 * target/playgame.png (or the file named by -Dshot=...).
 * Run: mvn -q test -Dtest=StartPlayGame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPlayGame {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zenrarel.ChristmasSlotsM", PlayGame.class.getName());
        Activity game = Robolectric.buildActivity(PlayGame.class, launcher).setup().get();
        String shot = System.getProperty("shot", "target/playgame.png");
        writeScreen(game, shot);
        System.out.println("PlayGame's screen: " + shot);
    }

    /** Draws the activity's window into a PNG file. */
    public static void writeScreen(Activity activity, String file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
