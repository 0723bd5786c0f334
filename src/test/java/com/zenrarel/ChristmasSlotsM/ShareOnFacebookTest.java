/*
 * Starts the Facebook share screen from the game and from the shop, and checks the posted text,
 * the session saved in the facebook-credentials preferences, and that the screen closes after a
 * toast. share clears toasts and logs before each run, so what it reads comes from that run alone.
 */
package com.zenrarel.ChristmasSlotsM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenrarel.AppState;
import com.zenrarel.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareOnFacebookTest {

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    /** Starts ShareOnFacebook with the intent given, checks the outcome, returns the post (the stand-in logs it). */
    private String share(Intent intent) {
        ShadowToast.reset();
        ShadowLog.clear();
        Activity share = Robolectric.buildActivity(ShareOnFacebook.class, intent).setup().get();
        assertEquals("Message posted to your facebook wall!", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        // The first log entry under the Facebook tag is the posted text.
        return ShadowLog.getLogsForTag("Facebook").get(0).msg;
    }

    @Test
    public void firstShareLogsInAndPostsSecondReusesTheSession() {
        Utils.saveFloattoPref(RuntimeEnvironment.getApplication(), "balanceRemaining", 1500f);
        PlayGame game = Robolectric.buildActivity(PlayGame.class).setup().get();
        game.findViewById(R.id.btn_fb).performClick();
        Intent fromPlayGame = shadowOf(game).getNextStartedActivity();

        // A 1500 balance shows in the post as $1500.0, the float as printed.
        assertTrue(share(fromPlayGame).contains("Can you beat my score of $1500.0?"));
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("facebook-credentials", 0);
        String token = saved.getString("access_token", null);
        assertNotNull(token);
        // The saved session expiry lies in the future.
        assertTrue(saved.getLong("expires_in", 0) > System.currentTimeMillis());

        share(fromPlayGame);
        // The second share keeps the same token, so no new login replaced the session.
        assertEquals(token, saved.getString("access_token", null));
    }

    @Test
    public void shopShareNamesTheItemAndItsCost() {
        // A shop intent carries the item's name, cost and picture URL, and the post must include
        // all three.
        Intent shop = new Intent(RuntimeEnvironment.getApplication(), ShareOnFacebook.class)
                .putExtra("isFromShop", true).putExtra("imageUrl", "http://img.example/globe.png")
                .putExtra("imageName", "Snow Globe").putExtra("imageCost", "20 coins");
        String post = share(shop);
        assertTrue(post, post.contains("Purchased Shop item Snow Globe worth 20 coins"));
        assertTrue(post, post.contains("picture=http://img.example/globe.png"));
    }
}
