package com.gartatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the home screen's part (two widgets placed and updated, the app launched from
 * the launcher) and prints what the widgets show. Run with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        int[] ids = Widgets.place(2);
        Widgets.update(ids);
        Widgets.launchApp();
        for (int id : ids) {
            System.out.println("widget " + id + ": " + Widgets.shows(id));
        }
        Intent service = shadowOf(app).getNextStartedService();
        System.out.println("service started: " + (service == null ? "none" : service.getComponent().getClassName()));
    }
}
