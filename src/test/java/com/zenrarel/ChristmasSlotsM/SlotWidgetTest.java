/*
 * Drives the home-screen widget provider SlotWidget through Robolectric's widget host. The test
 * creates a widget with the widget layout, writes preferences through Utils and sends the provider
 * an update broadcast. It then reads the rendered views back from the host by widget id. The
 * WidgetHost shadow routes provider-wide updates to the widget ids the host holds, so an update
 * addressed by ComponentName still reaches the test's widget. AppState.reset is called before each
 * test.
 */
package com.zenrarel.ChristmasSlotsM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zenrarel.AppState;
import com.zenrarel.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SlotWidgetTest.WidgetHost.class)
public class SlotWidgetTest {

    /** The host's part Robolectric lacks: an update sent to the provider reaches all its widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Looks up every id registered for the provider and forwards to the id-array overload,
         * which stores views per id for getViewFor. With no ids registered the array is empty and
         * nothing is stored.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    private String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredNameNetWorthAndDateAndTapOpensPlayGame() {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        int id = host.createWidget(SlotWidget.class, R.layout.slotwidgetlayout);
        // Before any preferences are written, the first render from createWidget shows the label
        // with nothing after it.
        assertEquals("Name: ", text(host.getViewFor(id), R.id.widget_username));

        Utils.saveUserNameV5ToPrefs(app, "Rudolph");
        Utils.saveInttoPref(app, "cash", 1000);
        Utils.saveInttoPref(app, "nDate", 24);
        Utils.saveInttoPref(app, "nMonth", 11);
        Utils.saveInttoPref(app, "nYear", 2012);
        // An explicit intent to the provider carrying the widget id array. The broadcast is queued
        // on the main looper, so the idle() below is what runs the provider.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, SlotWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        shadowOf(Looper.getMainLooper()).idle();

        View widget = host.getViewFor(id);
        assertEquals("Name: Rudolph", text(widget, R.id.widget_username));
        // Cash of 1000 comes out as $1,025 through the net-worth calculation, with a comma as the
        // thousands separator.
        assertEquals("Networth: $1,025", text(widget, R.id.widget_textviewscore));
        // nMonth is zero-based, so 11 shows as Dec.
        assertEquals("Last Played: Dec 24, 2012", text(widget, R.id.widget_textviewlastplayed));
        // Clicking the root layout fires the pending intent the provider set. The activity it
        // launches is recorded on the application's shadow.
        widget.findViewById(R.id.LinearLayout01).performClick();
        assertEquals(PlayGame.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
