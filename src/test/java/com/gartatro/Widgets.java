package com.gartatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Does the home screen's part: places widgets, updates and taps them, launches the app. */
final class Widgets {
    private Widgets() {
    }

    static ShadowAppWidgetManager host() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    static int[] place(int count) {
        return host().createWidgets(ClockWidgetProvider.class, R.layout.hellowidget_layout, count);
    }

    /** The APPWIDGET_UPDATE that the launcher sends, delivered as Android does. */
    static void update(int... ids) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, ClockWidgetProvider.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts gartatro as the launcher does. */
    static gartatro launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, gartatro.class);
        return Robolectric.buildActivity(gartatro.class, launcher).setup().get();
    }

    /** Taps a view of the widget. */
    static void tap(int id, int viewId) {
        host().getViewFor(id).findViewById(viewId).performClick();
        idle();
    }

    /** Names of the clock image and the button background that the widget shows. */
    static String shows(int id) {
        View widget = host().getViewFor(id);
        Resources res = widget.getResources();
        Bitmap clock = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.widgetlayoutbg)).getDrawable()).getBitmap();
        String image = "unknown";
        for (int drawable : new int[]{R.drawable.clockchecko, R.drawable.clockcheckx}) {
            if (clock.sameAs(BitmapFactory.decodeResource(res, drawable))) {
                image = res.getResourceEntryName(drawable);
            }
        }
        int background = shadowOf(widget.findViewById(R.id.mybutton).getBackground()).getCreatedFromResId();
        return image + " " + res.getResourceEntryName(background);
    }
}
