/*
 * Exercises library code as the game calls it, under Robolectric with native graphics, so drawing
 * produces real pixels. It renders a horse frame and a payline overlay to PNGs under target and
 * writes an encrypted collections file before asking Utils to read it. It then fetches a local
 * image through getBitmap twice, with the source deleted in between, and builds a tab spec and a
 * divider. The steps share the activity and the Slotmachine folder.
 */
package com.zenrarel.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenrarel.ChristmasSlotsM.HorseRaceFrame;
import com.zenrarel.ChristmasSlotsM.ReflectTabIndicator;
import com.zenrarel.ChristmasSlotsM.ReflectTabWidget;
import com.zenrarel.utils.AnimationView;
import com.zenrarel.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Calls the library pieces as their callers would: a boosted Horse frame and AnimationView's
 * paylines to target/horse.png and target/paylines.png, the encrypted collections file, getBitmap
 * and its file cache, and a tab spec with its divider. Run: mvn -q test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Bitmap race = Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888);
        // drawBoosted draws 25 frames onto this 480x200 bitmap and returns the horse's y, which is
        // printed.
        int y = HorseRaceFrame.drawBoosted(activity, new Canvas(race), 25);
        save(race, "target/horse.png");
        System.out.println("Horse: frame 25 of a boost, horse at y=" + y + " (started at 110): target/horse.png");

        AnimationView paylines = new AnimationView(activity);
        // The view is never attached to a window, so without this measure and layout it would stay
        // 0x0.
        paylines.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        paylines.layout(0, 0, 300, 200);
        paylines.setLines(5);
        Bitmap lines = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts transparent, and the black fill makes the lines stand out
        // in the PNG.
        lines.eraseColor(Color.BLACK);
        paylines.draw(new Canvas(lines));
        save(lines, "target/paylines.png");
        System.out.println("AnimationView: 5 paylines: target/paylines.png");

        // SHA-256 gives 32 bytes and only the first 16 form the key, so this is AES-128. ECB with
        // PKCS5 padding takes the 44-byte JSON to 48 bytes, which are written as 96 lowercase hex
        // characters.
        byte[] key = MessageDigest.getInstance("SHA-256").digest("YOUR_COLLECTIONS_KEY".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal("{\"collections\":[{\"name\":\"Santa\",\"items\":3}]}".getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        File dir = new File(Environment.getExternalStorageDirectory(), "Slotmachine");
        // The file is written before getJSONFromSD is called, so it exists when that call runs.
        dir.mkdirs();
        Files.writeString(new File(dir, "Slotmachinecollections.json").toPath(), hex);
        System.out.println("Utils.getJSONFromSD: " + Utils.getJSONFromSD() + " " + Utils.collectionJsonObject);

        File image = new File("target/coin-download.png");
        // The top-left 120x120 crop of the race frame serves as the download, addressed by a file:
        // URI.
        save(Bitmap.createBitmap(race, 0, 0, 120, 120), image.getPath());
        String url = image.getAbsoluteFile().toURI().toString();
        Bitmap first = Utils.getBitmap(url, activity);
        // With the source deleted, the second result cannot come from the file itself. The
        // printout names the cache file by the URL's hashCode inside Slotmachine.
        image.delete();
        Bitmap second = Utils.getBitmap(url, activity);
        System.out.println("Utils.getBitmap " + url + ": downloaded " + first.getWidth() + "x" + first.getHeight()
                + "; source deleted, served from cache " + new File(dir, String.valueOf(url.hashCode()))
                + ": " + second.getWidth() + "x" + second.getHeight());

        TabHost tabHost = new TabHost(activity);
        TextView label = new TextView(activity);
        label.setText("Slots");
        TabHost.TabSpec spec = ReflectTabIndicator.getReflectTabIndicator(tabHost, "slots", label, null);
        TabWidget tabs = new TabWidget(activity);
        ReflectTabWidget.setDividerDrawable(tabs, new ColorDrawable(Color.RED));
        // TabSpec has no public getter for its indicator, so the shadow supplies the view.
        System.out.println("ReflectTabIndicator: tab '" + spec.getTag() + "' with indicator view '"
                + ((TextView) shadowOf(spec).getIndicatorAsView()).getText()
                + "'; ReflectTabWidget: divider " + tabs.getDividerDrawable());
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. try-with-resources closes the
     * stream even if compress throws.
     */
    private static void save(Bitmap bitmap, String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
