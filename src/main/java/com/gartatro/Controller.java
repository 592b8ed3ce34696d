package com.gartatro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

/**
 * Keeps the on/off flag and the settings colour in SharedPreferences. While enabled, an alarm
 * redraws the widgets every minute and OnLock_Service runs; while disabled, both are stopped.
 */
public final class Controller {
    private static final long INTERVAL_MILLIS = 60000;
    private boolean enabled;
    private final Settings settings = new Settings();

    public boolean isEnabled() {
        return enabled;
    }

    public Settings getSettings() {
        return settings;
    }

    /** Reloads the flag and the colour from storage. */
    public void update(Context context) {
        SharedPreferences prefs = prefs(context);
        enabled = prefs.getBoolean("enabled", false);
        settings.color = prefs.getInt("color", Color.WHITE);
    }

    public void enable(Context context) {
        setEnabled(context, true);
    }

    public void disable(Context context) {
        setEnabled(context, false);
    }

    private void setEnabled(Context context, boolean enabled) {
        this.enabled = enabled;
        prefs(context).edit().putBoolean("enabled", enabled).apply();
        schedule(context);
        startService(context);
    }

    /** Stores the colour that the widget button follows. */
    public void setColor(Context context, int color) {
        settings.color = color;
        prefs(context).edit().putInt("color", color).apply();
    }

    public void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, widgetUpdateIntent(context), ClockWidgetProvider.companion.getUpdateFlags());
        if (enabled) {
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL_MILLIS, INTERVAL_MILLIS, operation);
        } else {
            alarmManager.cancel(operation);
        }
    }

    public void startService(Context context) {
        Intent intent = new Intent(context, OnLock_Service.class);
        if (enabled) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.stopService(intent);
        }
    }

    public void restore(Context context) {
        update(context);
        schedule(context);
        startService(context);
    }

    /** APPWIDGET_UPDATE for every widget of ClockWidgetProvider. */
    static Intent widgetUpdateIntent(Context context) {
        ComponentName provider = new ComponentName(context, ClockWidgetProvider.class);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider);
        return intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(provider));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("controller", Context.MODE_PRIVATE);
    }

    public static final class Settings {
        private int color = Color.WHITE;

        /** {alpha, red, green, blue} of the colour. */
        public int[] getValues() {
            return new int[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        }
    }
}
