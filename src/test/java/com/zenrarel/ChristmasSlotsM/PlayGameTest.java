package com.zenrarel.ChristmasSlotsM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zenrarel.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    @Test
    public void launcherIntentShowsTheMainScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zenrarel.ChristmasSlotsM", "com.zenrarel.ChristmasSlotsM.PlayGame");
        PlayGame game = Robolectric.buildActivity(PlayGame.class, launcher).setup().get();
        assertEquals("Credits: 100", ((TextView) game.findViewById(R.id.tv_credits)).getText().toString());
        assertTrue(game.findViewById(R.id.btn_settings).isShown());
    }
}
