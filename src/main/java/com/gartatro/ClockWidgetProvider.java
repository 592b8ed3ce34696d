/*
 * Runs a home-screen clock widget. It tracks the widget ids across updates. When that set changes
 * or a minute has passed, it asks gartatro.controller to schedule work and start its service. It
 * then redraws each widget with a status image and a button. onUpdate owns the static state: it
 * rebuilds or prunes knownWidgetIds, decides needsRefresh, and then draws every widget through
 * updateWidget. Taps come back as broadcasts whose action is a fixed prefix plus the widget id,
 * and onReceive either opens the gartatro activity for the button or redraws all widgets.
 */
package com.gartatro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ClockWidgetProvider extends AppWidgetProvider {
    /**
     * Wall-clock time of the last forced refresh, compared with the current time in onUpdate, so
     * its starting value of 0 makes the first update refresh.
     */
    private static long lastUpdateMillis;
    // Guards against overlapping onUpdate runs.
    private static boolean isUpdating;
    // Widget ids seen by the previous updates.
    private static ArrayList<Integer> knownWidgetIds;
    public static final Companion companion = new Companion(null);
    /**
     * Starts true so the first onUpdate schedules work, and is set again by failures in scheduling
     * or drawing and by setNeedsRefresh from outside.
     */
    private static boolean needsRefresh = true;
    private Map<String, String> valuesA = new LinkedHashMap<>();
    private Map<String, String> valuesB = new LinkedHashMap<>();
    private Context appContext;
    private Intent lastIntent;

    /**
     * Adds the id only when containsId finds it missing, so the list holds no duplicates, and the
     * true result tells onUpdate that the set of widgets grew. It requires knownWidgetIds to be
     * non-null, which onUpdate ensures first.
     */
    private boolean registerId(int widgetId) {
        if (containsId(widgetId)) {
            return false;
        }
        Intrinsics.checkNotNull(knownWidgetIds);
        knownWidgetIds.add(widgetId);
        return true;
    }

    /**
     * Applies the controller's enabled state, then redraws every widget of this provider and
     * passes the full id array so each widget's click intents carry it. Unlike onUpdate, it
     * touches neither knownWidgetIds nor isUpdating.
     */
    private void refreshWidgets(Context context, Intent intent) {
        if (!gartatro.controller.isEnabled()) {
            gartatro.controller.disable(context);
        } else {
            gartatro.controller.enable(context);
        }
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, ClockWidgetProvider.class));
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, AppWidgetManager.getInstance(context), appWidgetId, appWidgetIds);
        }
    }

    /**
     * Does a linear scan of knownWidgetIds. An empty list gives lastIndex -1 and returns false at
     * once, and null entries never match.
     */
    private boolean containsId(int widgetId) {
        Intrinsics.checkNotNull(knownWidgetIds);
        int lastIndex = knownWidgetIds.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                Intrinsics.checkNotNull(knownWidgetIds);
                Integer knownId = knownWidgetIds.get(index);
                if (knownId != null && knownId.intValue() == widgetId) {
                    return true;
                }
                if (nextIndex > lastIndex) {
                    break;
                }
                index = nextIndex;
            }
        }
        return false;
    }

    private boolean removeId(int widgetId) {
        Intrinsics.checkNotNull(knownWidgetIds);
        int lastIndex = knownWidgetIds.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                Intrinsics.checkNotNull(knownWidgetIds);
                Integer knownId = knownWidgetIds.get(index);
                if (knownId != null && knownId.intValue() == widgetId) {
                    Intrinsics.checkNotNull(knownWidgetIds);
                    // get(index) returns an Integer, so the remove(Object) overload runs and drops
                    // the first equal element. With no duplicates, that is the element at index.
                    // Passing an int would instead remove by position.
                    knownWidgetIds.remove(knownWidgetIds.get(index));
                    return true;
                }
                if (nextIndex > lastIndex) {
                    break;
                }
                index = nextIndex;
            }
        }
        return false;
    }

    /**
     * Drops every known id that is not in currentIds. For example, known [5, 7, 9] against current
     * [7, 9] collects [5] and returns true. Missing ids are gathered first and removed afterwards,
     * so the known list is not changed while it is being indexed.
     */
    private boolean removeMissingIds(int[] currentIds) {
        boolean isCurrent;
        boolean removed = false;
        ArrayList<Integer> missingIds = new ArrayList<>();
        Intrinsics.checkNotNull(knownWidgetIds);
        int lastIndex = knownWidgetIds.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                int length = currentIds.length;
                int currentIndex = 0;
                while (true) {
                    if (currentIndex >= length) {
                        isCurrent = false;
                        break;
                    }
                    int currentId = currentIds[currentIndex];
                    currentIndex++;
                    Intrinsics.checkNotNull(knownWidgetIds);
                    Integer knownId = knownWidgetIds.get(index);
                    if (knownId != null && knownId.intValue() == currentId) {
                        isCurrent = true;
                        break;
                    }
                }
                if (!isCurrent) {
                    Intrinsics.checkNotNull(knownWidgetIds);
                    missingIds.add(knownWidgetIds.get(index));
                }
                if (nextIndex > lastIndex) {
                    break;
                }
                index = nextIndex;
            }
        }
        int lastMissingIndex = missingIds.size() - 1;
        if (lastMissingIndex >= 0) {
            int missingIndex = 0;
            while (true) {
                int nextMissingIndex = missingIndex + 1;
                Integer missingId = missingIds.get(missingIndex);
                Intrinsics.checkNotNullExpressionValue(missingId, "arrTmpDel[j]");
                if (removeId(missingId)) {
                    removed = true;
                }
                if (nextMissingIndex > lastMissingIndex) {
                    break;
                }
                missingIndex = nextMissingIndex;
            }
        }
        return removed;
    }

    /**
     * Lets other code force the next onUpdate to rebuild the id list, reschedule and redraw.
     */
    public static final void setNeedsRefresh(boolean needsRefresh) {
        ClockWidgetProvider.needsRefresh = needsRefresh;
    }

    /**
     * Ids of deleted widgets stay in knownWidgetIds until the next onUpdate drops them through
     * removeMissingIds or a reset.
     */
    @Override // android.appwidget.AppWidgetProvider
    public void onDeleted(Context context, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
    }

    private PendingIntent buildClickIntent(Context context, int viewId, int appWidgetId, int[] appWidgetIds, boolean isButton) {
        Intent intent = new Intent(context, ClockWidgetProvider.class);
        // Appending the widget id gives each widget a distinct PendingIntent even though the
        // request code is the shared view id, because intent matching compares the action but not
        // extras. For example, widget 42 gets action okopenthedoor42.
        intent.setAction(Intrinsics.stringPlus("okopenthedoor", appWidgetId));
        intent.putExtra("viewId", viewId);
        intent.putExtra("appWidgetIds", appWidgetIds);
        intent.putExtra("bButton", isButton);
        // FLAG_UPDATE_CURRENT makes a later call with a matching intent replace the extras, so the
        // stored appWidgetIds stay current.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, viewId, intent, companion.getUpdateFlags());
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(\n          …ingIntentFlag()\n        )");
        return broadcast;
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int[] appWidgetIds) {
        try {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.hellowidget_layout);
            // Picks the button background from the sum of three settings values. For example, 200
            // + 200 + 200 = 600 is over 576 and picks imgbtn_states, while 192 * 3 = 576 is not
            // over and picks imgbtn_states1.
            if (gartatro.controller.getSettings().getValues()[1] + gartatro.controller.getSettings().getValues()[2] + gartatro.controller.getSettings().getValues()[3] > 576) {
                remoteViews.setInt(R.id.mybutton, "setBackgroundResource", R.drawable.imgbtn_states);
            } else {
                remoteViews.setInt(R.id.mybutton, "setBackgroundResource", R.drawable.imgbtn_states1);
            }
            // isEnabled is read after this call, so the clock image shows whatever state this call
            // leaves.
            gartatro.controller.update(context);
            int clockImage = R.drawable.clockchecko;
            if (!gartatro.controller.isEnabled()) {
                clockImage = R.drawable.clockcheckx;
            }
            Bitmap clockBitmap = BitmapFactory.decodeResource(context.getResources(), clockImage);
            remoteViews.setImageViewBitmap(R.id.widgetlayoutbg, clockBitmap);
            // The image tap sends bButton false and the button tap sends bButton true, and
            // onReceive uses that flag to choose between redrawing and opening the activity.
            remoteViews.setOnClickPendingIntent(R.id.widgetlayoutbg, buildClickIntent(context, R.id.widgetlayoutbg, appWidgetId, appWidgetIds, false));
            remoteViews.setOnClickPendingIntent(R.id.mybutton, buildClickIntent(context, R.id.mybutton, appWidgetId, appWidgetIds, true));
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Exception exc) {
            exc.printStackTrace();
            needsRefresh = true;
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // super.onReceive dispatches the standard widget actions such as APPWIDGET_UPDATE to
        // onUpdate, which is why those two actions are excluded from the custom handling below.
        super.onReceive(context, intent);
        Intrinsics.checkNotNull(intent);
        String action = intent.getAction();
        if (!Intrinsics.areEqual(action, "android.appwidget.action.APPWIDGET_UPDATE") && !Intrinsics.areEqual(action, "android.appwidget.action.APPWIDGET_DISABLED")) {
            // Any other action must be non-null here. Only actions with the click prefix are
            // handled, and the rest fall through untouched.
            Intrinsics.checkNotNull(action);
            if (StringsKt.startsWith(action, "okopenthedoor", false)) {
                Bundle extras = intent.getExtras();
                Intrinsics.checkNotNull(extras);
                if (extras.getBoolean("bButton")) {
                    // 13 is the prefix length, so the remainder is the widget id. parseInt throws
                    // NumberFormatException if that part is not numeric, and its result is not
                    // kept.
                    String substring = action.substring(13);
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                    Integer.parseInt(substring);
                    Intent activityIntent = new Intent();
                    activityIntent.setClass(context, gartatro.class);
                    // NEW_TASK is required to start an activity from a receiver context, and
                    // SINGLE_TOP with CLEAR_TOP brings back an existing instance instead of
                    // stacking another.
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(activityIntent);
                    return;
                }
                // A tap on the image stores the intent and context and redraws every widget, not
                // just the tapped one.
                this.lastIntent = intent;
                this.appContext = context;
                refreshWidgets(context, intent);
            }
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // A run already in progress makes this call return without drawing, and both exits below
        // clear the flag.
        if (isUpdating) {
            return;
        }
        isUpdating = true;
        long currentTimeMillis = System.currentTimeMillis();
        // A gap of more than 60 seconds since the last forced refresh forces another; for example,
        // 61000 ms qualifies. The time is stored only when this happens.
        if (currentTimeMillis - lastUpdateMillis > 60000) {
            lastUpdateMillis = currentTimeMillis;
            needsRefresh = true;
        }
        // Resetting the list makes every current id new to registerId below, so each refresh
        // rebuilds the set from scratch.
        if (knownWidgetIds == null || needsRefresh) {
            knownWidgetIds = new ArrayList<>();
        }
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, ClockWidgetProvider.class));
        Intrinsics.checkNotNullExpressionValue(ids, "ids");
        // Pruning comes before registering, so both removed and added widgets force a refresh.
        // With an unchanged set and a recent refresh, needsRefresh stays false and only drawing
        // happens.
        if (removeMissingIds(ids)) {
            needsRefresh = true;
        }
        for (int id : ids) {
            if (registerId(id)) {
                needsRefresh = true;
            }
        }
        if (needsRefresh) {
            try {
                gartatro.controller.schedule(context);
                gartatro.controller.startService(context);
            } catch (Exception exc) {
                exc.printStackTrace();
                needsRefresh = true;
                isUpdating = false;
                return;
            }
        }
        // Reached only after scheduling succeeded or was not needed. Cleared before drawing, so a
        // widget that fails to draw sets it again for the next update.
        needsRefresh = false;
        for (int id : ids) {
            updateWidget(context, appWidgetManager, id, ids);
        }
        isUpdating = false;
    }

    /**
     * Holds no state and is reached through ClockWidgetProvider.companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE on API 23 and later
        public final int getUpdateFlags() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // FLAG_CANCEL_CURRENT, plus FLAG_IMMUTABLE on API 23 and later
        public final int getMutableFlags() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT;
        }

        // FLAG_IMMUTABLE on API 23 and later, otherwise no flags
        public final int getImmutableFlags() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        }

        /**
         * Starts OnLock_Service in the foreground with bPermission and the vibration kind.
         * ContextCompat uses startForegroundService on API 26 and later and startService before
         * that. Any exception is swallowed, so callers get no signal of failure.
         */
        public final void startVibrationService(Context context, boolean z, int kindOfVibration) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                Intent intent = new Intent(context, OnLock_Service.class);
                intent.putExtra("bPermission", true);
                intent.putExtra("nKindOfVibration", kindOfVibration);
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception unused) {
            }
        }

        /**
         * Follows the same pattern as startVibrationService with only the bPermission2 extra, and
         * the next two starters differ only in the extra they set.
         */
        public final void startPermissionService(Context context, boolean z) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                Intent intent = new Intent(context, OnLock_Service.class);
                intent.putExtra("bPermission2", true);
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception unused) {
            }
        }

        public final void startPermission3Service(Context context, boolean z) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                Intent intent = new Intent(context, OnLock_Service.class);
                intent.putExtra("bPermission3", true);
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception unused) {
            }
        }

        public final void startBatteryService(Context context, boolean z) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                Intent intent = new Intent(context, OnLock_Service.class);
                intent.putExtra("bPermissionBattery", true);
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception unused) {
            }
        }

        /**
         * Forwards to the static setter so callers holding the companion can force a refresh.
         */
        public final void setNeedsRefresh(boolean needsRefresh) {
            ClockWidgetProvider.setNeedsRefresh(needsRefresh);
        }
    }
}
