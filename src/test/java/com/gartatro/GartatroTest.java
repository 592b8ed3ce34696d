package com.gartatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.widget.SeekBar;
import android.widget.Switch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GartatroTest {
    @Test
    public void controlsDriveTheControllerAndRedrawTheWidgets() {
        Application app = RuntimeEnvironment.getApplication();
        int[] ids = Widgets.place(2);
        gartatro activity = Widgets.launchApp();
        Switch enabled = activity.findViewById(R.id.enabled);
        SeekBar red = activity.findViewById(R.id.red);
        assertFalse(enabled.isChecked());
        assertEquals(255, red.getProgress());

        enabled.performClick();
        Widgets.idle();
        assertEquals("clockchecko imgbtn_states", Widgets.shows(ids[0]));
        assertEquals("clockchecko imgbtn_states", Widgets.shows(ids[1]));
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertEquals(OnLock_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        for (int id : new int[]{R.id.red, R.id.green, R.id.blue}) {
            activity.<SeekBar>findViewById(id).setProgress(40);
        }
        Widgets.idle();
        assertEquals("clockchecko imgbtn_states1", Widgets.shows(ids[0]));
        assertEquals("clockchecko imgbtn_states1", Widgets.shows(ids[1]));
    }
}
