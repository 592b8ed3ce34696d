package com.gartatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class OnLockServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the service with the start that the caller made, as Android does. */
    private ServiceController<OnLock_Service> runStartedService() {
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(OnLock_Service.class.getName(), start.getComponent().getClassName());
        ServiceController<OnLock_Service> service = Robolectric.buildService(OnLock_Service.class, start).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        return service;
    }

    @Test
    public void vibrationRunsInTheForegroundWithTheScreenReceiver() {
        ClockWidgetProvider.companion.startVibrationService(app, true, 2);
        ServiceController<OnLock_Service> service = runStartedService();
        assertArrayEquals(new long[]{0, 100, 100, 100, 100, 100}, shadowOf(app.getSystemService(Vibrator.class)).getPattern());
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        assertTrue(shadowOf(app).getReceiversForIntent(screenOff).get(0) instanceof ScreenStateReceiver);
        app.sendBroadcast(screenOff);
        Widgets.idle();
        service.destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(screenOff).isEmpty());
    }

    @Test
    public void permissionStartsOpenTheirSettingsScreens() {
        ClockWidgetProvider.companion.startPermissionService(app, true);
        runStartedService();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        ClockWidgetProvider.companion.startPermission3Service(app, true);
        runStartedService();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.gartatro", details.getDataString());
        ClockWidgetProvider.companion.startBatteryService(app, true);
        runStartedService();
        Intent battery = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, battery.getAction());
        assertTrue((battery.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
