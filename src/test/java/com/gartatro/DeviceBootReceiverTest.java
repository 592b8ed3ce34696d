package com.gartatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceBootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void boot(String action) {
        app.getSharedPreferences("controller", 0).edit().putBoolean("enabled", true).commit();
        app.sendBroadcast(new Intent(action).setClass(app, DeviceBootReceiver.class));
        Widgets.idle();
    }

    @Test
    public void bootRestoresTheStoredController() {
        boot(Intent.ACTION_BOOT_COMPLETED);
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertEquals(OnLock_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void onlyQuickBootAmongOtherActionsRestores() {
        boot(Intent.ACTION_MY_PACKAGE_REPLACED);
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertNull(shadowOf(app).getNextStartedService());
        boot("android.intent.action.QUICKBOOT_POWERON");
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
