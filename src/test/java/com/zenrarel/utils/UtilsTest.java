/*
 * Tests static helpers against Robolectric's storage, bitmaps and media player. The cases cover
 * decoding the encrypted collections file from external storage, caching a bitmap fetched by URL,
 * and net worth and last-played date from the "PlayGame" preferences. They also cover sampled
 * image decoding, expiry of the stored country code, and AudioPlayer replaying a sound.
 * writeCollections builds the file in the format getJSONFromSD must read.
 */
package com.zenrarel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.zenrarel.AppState;
import com.zenrarel.ChristmasSlotsM.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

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
        // The key is the first 16 bytes of the SHA-256 digest of the key string, which makes it
        // AES-128. PKCS5 padding fills the plaintext to a multiple of 16 bytes.
        byte[] key = MessageDigest.getInstance("SHA-256").digest("YOUR_COLLECTIONS_KEY".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
        StringBuilder hex = new StringBuilder();
        // Each cipher byte becomes two lowercase hex digits, so the file holds twice as many
        // characters as cipher bytes, plus a final newline.
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        File dir = new File(Environment.getExternalStorageDirectory(), "Slotmachine");
        dir.mkdirs();
        Files.writeString(new File(dir, "Slotmachinecollections.json").toPath(), hex + "\n");
    }

    @Test
    public void collectionsFileDecodesWithTheCodesKeyAndCorruptOneAnswersFalse() throws Exception {
        // With no file present, the decoder answers false.
        assertFalse(Utils.getJSONFromSD());
        writeCollections("{\"collections\":[{\"name\":\"Santa\",\"items\":3}]}");
        assertTrue(Utils.getJSONFromSD());
        assertEquals("Santa", Utils.collectionJsonObject.getJSONArray("collections").getJSONObject(0).getString("name"));
        File file = new File(Environment.getExternalStorageDirectory(), "Slotmachine/Slotmachinecollections.json");
        // Dropping the first two hex digits removes one byte, leaving cipher text that is not a
        // multiple of 16 bytes. Decryption then fails, and the call must answer false rather than
        // throw.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).substring(2));
        assertFalse(Utils.getJSONFromSD());
    }

    @Test
    public void getBitmapServesTheSecondCallFromItsCache() throws Exception {
        File source = File.createTempFile("coin", ".png");
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(source));
        String url = source.toURI().toString();
        // A file: URL is fetched and decoded on the first call.
        assertEquals(20, Utils.getBitmap(url, context).getWidth());
        // With the source deleted, the second call can only get the 20x10 bitmap from the cache.
        assertTrue(source.delete());
        Bitmap cached = Utils.getBitmap(url, context);
        assertNotNull(cached);
        assertEquals(10, cached.getHeight());
    }

    @Test
    public void netWorthAndLastPlayedDateFromPreferences() {
        context.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.VANILLA_ICE_CREAM; // a current platform
        // With no date stored, the result is an empty string.
        assertEquals("", Utils.getLastPlayedDateFromPrefs(context));
        context.getSharedPreferences("PlayGame", Context.MODE_PRIVATE).edit()
                .putInt("cash", 1000).putString("credits", "402").putInt("purchases", 5)
                .putInt("nDate", 7).putInt("nMonth", 0).putInt("nYear", 2013).commit();
        // These stored values give $1,105. convertDollarsToInt turns that text back into 1105,
        // dropping the sign and the comma.
        assertEquals("$1,105", Utils.calculateNetworthInDlrs(context));
        assertEquals(1105, Utils.convertDollarsToInt(Utils.calculateNetworthInDlrs(context)));
        // GregorianCalendar months are zero-based like nMonth, so month 0 is January. The expected
        // text uses the default locale's MEDIUM style.
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(2013, 0, 7).getTime()),
                Utils.getLastPlayedDateFromPrefs(context));
    }

    /** Images are sampled by powers of two: 600 px halves three times to 75, over the 70 px needed. */
    @Test
    public void decodeFileSamplesDownToTheRequiredSize() throws Exception {
        File image = File.createTempFile("big", ".png");
        Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
        // The source is square, so checking the width alone covers the sampling factor, which is 8
        // here.
        assertEquals(75, Utils.decodeFile(image).getWidth());
    }

    @Test
    public void countryCodeIsWipedOnlyOnceItIsAWeekOld() {
        // One day is 86400000 ms, under a week, so the code is kept.
        Utils.saveCountryCode(context, "DE", System.currentTimeMillis() - 86400000L);
        assertFalse(Utils.isOneWeekOld(context));
        assertEquals("DE", Utils.getCountryCode(context));
        // Eight days is over seven, so isOneWeekOld answers true and the stored code then reads
        // back as null.
        Utils.saveCountryCode(context, "DE", System.currentTimeMillis() - 8 * 86400000L);
        assertTrue(Utils.isOneWeekOld(context));
        assertNull(Utils.getCountryCode(context));
    }

    /** The same sound asked for again while it plays starts over instead of falling silent. */
    @Test
    public void singleSoundAskedForAgainWhilePlayingStillPlays() {
        // Every source reports a duration of 1000 ms and a preparation delay of 0 ms, so playback
        // starts without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer audio = new AudioPlayer();
        audio.playAudioSingle(context, R.raw.musical_btnclick, false);
        // A device answers a call in the wrong state with an error.
        shadowOf(audio.tempmediaPlayer).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        // The same resource is asked for while it is playing. Under EMULATE, calls made in the
        // wrong state raise errors, so the assert holds only if this call leaves the player in a
        // valid, playing state.
        audio.playAudioSingle(context, R.raw.musical_btnclick, false);
        assertTrue(audio.tempmediaPlayer.isPlaying());
    }
}
