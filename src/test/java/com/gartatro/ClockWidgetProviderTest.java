package com.gartatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetProviderTest {
    private Application app;

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        ClockWidgetProvider.setNeedsRefresh(true);
    }

    @Test
    public void updateDrawsEveryWidgetFromTheStoredState() {
        int[] ids = Widgets.place(2);
        Widgets.update(ids);
        assertEquals("clockcheckx imgbtn_states", Widgets.shows(ids[0]));
        assertEquals("clockcheckx imgbtn_states", Widgets.shows(ids[1]));
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void buttonTapOpensTheActivity() {
        int[] ids = Widgets.place(2);
        Widgets.tap(ids[1], R.id.mybutton);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, gartatro.class), started.getComponent());
    }

    @Test
    public void backgroundTapRedrawsAllWidgets() {
        int[] ids = Widgets.place(2);
        gartatro.controller.setColor(app, Color.BLACK);
        Widgets.tap(ids[0], R.id.widgetlayoutbg);
        assertEquals("clockcheckx imgbtn_states1", Widgets.shows(ids[0]));
        assertEquals("clockcheckx imgbtn_states1", Widgets.shows(ids[1]));
    }

    @Test
    public void refreshesOnlyWhenIdsChangeOrOneIsAsked() {
        app.getSharedPreferences("controller", 0).edit().putBoolean("enabled", true).commit();
        gartatro.controller.update(app);
        int[] ids = Widgets.place(2);
        assertEquals(OnLock_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Widgets.update(ids);
        assertNull(shadowOf(app).getNextStartedService());
        ClockWidgetProvider.companion.setNeedsRefresh(true);
        Widgets.update(ids);
        assertEquals(OnLock_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The host moves the first widget away from this provider; the next update drops its id.
        Widgets.host().bindAppWidgetId(ids[0], new ComponentName(app, "removed"));
        gartatro.controller.setColor(app, Color.BLACK);
        Widgets.update(ids);
        assertEquals(OnLock_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("clockchecko imgbtn_states1", Widgets.shows(ids[1]));
        // A widget that fails to draw makes the next update refresh again.
        new ClockWidgetProvider().onUpdate(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                throw new Resources.NotFoundException();
            }
        }, AppWidgetManager.getInstance(app), ids);
        Widgets.update(ids);
        assertEquals(OnLock_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void flagHelpersAreImmutable() {
        assertEquals(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, ClockWidgetProvider.companion.getUpdateFlags());
        assertEquals(PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, ClockWidgetProvider.companion.getMutableFlags());
        assertEquals(PendingIntent.FLAG_IMMUTABLE, ClockWidgetProvider.companion.getImmutableFlags());
    }
}
