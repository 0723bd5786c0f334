package com.zenrarel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zenrarel.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    /** The collections file as its maker writes it: AES of the JSON under the code's key, in hex. */
    private static void writeCollections(String text) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest("YOUR_COLLECTIONS_KEY".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        File dir = new File(Environment.getExternalStorageDirectory(), "Slotmachine");
        dir.mkdirs();
        Files.writeString(new File(dir, "Slotmachinecollections.json").toPath(), hex + "\n");
    }

    @Test
    public void collectionsFileDecodesWithTheCodesKeyAndCorruptOneAnswersFalse() throws Exception {
        assertFalse(Utils.getJSONFromSD());
        writeCollections("{\"collections\":[{\"name\":\"Santa\",\"items\":3}]}");
        assertTrue(Utils.getJSONFromSD());
        assertEquals("Santa", Utils.collectionJsonObject.getJSONArray("collections").getJSONObject(0).getString("name"));
        File file = new File(Environment.getExternalStorageDirectory(), "Slotmachine/Slotmachinecollections.json");
        Files.writeString(file.toPath(), Files.readString(file.toPath()).substring(2));
        assertFalse(Utils.getJSONFromSD());
    }

    @Test
    public void getBitmapServesTheSecondCallFromItsCache() throws Exception {
        File source = File.createTempFile("coin", ".png");
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(source));
        String url = source.toURI().toString();
        assertEquals(20, Utils.getBitmap(url, context).getWidth());
        assertTrue(source.delete());
        Bitmap cached = Utils.getBitmap(url, context);
        assertNotNull(cached);
        assertEquals(10, cached.getHeight());
    }

    @Test
    public void netWorthAndLastPlayedDateFromPreferences() {
        assertEquals("", Utils.getLastPlayedDateFromPrefs(context));
        context.getSharedPreferences("PlayGame", Context.MODE_PRIVATE).edit()
                .putInt("cash", 1000).putString("credits", "402").putInt("purchases", 5)
                .putInt("nDate", 7).putInt("nMonth", 0).putInt("nYear", 2013).commit();
        assertEquals("$1,105", Utils.calculateNetworthInDlrs(context));
        assertEquals(1105, Utils.convertDollarsToInt(Utils.calculateNetworthInDlrs(context)));
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(2013, 0, 7).getTime()),
                Utils.getLastPlayedDateFromPrefs(context));
    }
}
