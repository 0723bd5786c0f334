/*
 * Runs PollingService against a local HTTP server that OffersServer starts from a properties file
 * of track ids and amounts. The JVM proxy properties point plain HTTP requests at that server.
 * setUp writes rows t-1 and t-2 into the radium table of radium.db, while the server knows t-2=150
 * and t-9=70. The first test checks that the matched row is deleted and that PlayGame then shows
 * the credits. The second checks that with no server the service polls maxPoll times, then stops
 * and credits nothing.
 */
package com.zenrarel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenrarel.AppState;
import com.zenrarel.ChristmasSlotsM.PlayGame;
import com.zenrarel.ChristmasSlotsM.R;

import offers.OffersServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // Mode 0 is private. Only track_id is set per row, so id autoincrements and time stays
        // null.
        SQLiteDatabase db = app.openOrCreateDatabase("radium.db", 0, null);
        db.execSQL("create table radium (id integer primary key autoincrement,time integer,track_id text)");
        for (String trackId : new String[]{"t-1", "t-2"}) {
            ContentValues row = new ContentValues();
            row.put("track_id", trackId);
            db.insert("radium", null, row);
        }
        db.close();
        // The server's data: t-2 matches a stored row, t-9 matches none.
        File data = File.createTempFile("offers", ".properties");
        data.deleteOnExit();
        Files.writeString(data.toPath(), "t-2=150\nt-9=70\n");
        // Port 0 lets the OS pick a free port, which getAddress() reads back for the proxy
        // setting.
        server = OffersServer.start(0, data.getPath());
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        // Stops the server and clears the proxy properties so that later tests do not send
        // requests to a closed port.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Waits for the poll running on AsyncTask's thread, then delivers its result on the main thread. */
    private static void finishPoll() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after the
        // poll queued before it has finished. idle() then delivers the poll's result on the main
        // looper.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails instead of hanging if the poll does not finish within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playGameStartsItAndShowsTheConfirmedOfferOnly() throws Exception {
        ActivityController<PlayGame> game = Robolectric.buildActivity(PlayGame.class).setup();
        // PlayGame's setup started the service. The recorded intent builds it, and startCommand(0,
        // 1) delivers that intent with start id 1.
        ServiceController<PollingService> started = Robolectric.buildService(PollingService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        finishPoll();

        assertTrue(shadowOf(started.get()).isStoppedBySelf());
        // destroy runs onDestroy, after which isServiceRunning must read false.
        started.destroy(); // as Android does after stopSelf
        assertFalse(Utils.getBooleanfromPref(app, "isServiceRunning"));
        SQLiteDatabase db = app.openOrCreateDatabase("radium.db", 0, null);
        // Only t-1 is left: t-2 was matched by the server and its row removed.
        try (Cursor left = db.query("radium", new String[]{"track_id"}, null, null, null, null, null)) {
            assertTrue(left.moveToFirst());
            assertEquals("t-1", left.getString(0));
            assertFalse(left.moveToNext());
        }
        db.close();
        // Pausing and resuming makes PlayGame refresh its credits label from stored values.
        game.pause().resume();
        assertEquals("Credits: 250", ((TextView) game.get().findViewById(R.id.tv_credits)).getText().toString());
    }

    @Test
    public void serverDownCreditsNothingAndStopsAfterMaxPoll() throws Exception {
        // The server is stopped first, so every poll fails to connect.
        server.stop(0);
        PollingService service = Robolectric.buildService(PollingService.class).create().get();
        finishPoll();
        // The first poll runs on create, and each later one is scheduled repeatPoll minutes after
        // the last. idleFor therefore advances the main looper's clock by that much before each
        // wait. The service must not stop before the maxPoll-th poll has run.
        for (int poll = 2; poll <= SlotConstants.maxPoll; poll++) {
            assertFalse(shadowOf(service).isStoppedBySelf());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(SlotConstants.repeatPoll));
            finishPoll();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(Utils.getBooleanfromPref(app, "isServiceRunning"));
        assertEquals(0, Utils.getIntfromPref(app, "RadiumCredits"));
    }
}
