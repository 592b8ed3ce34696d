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

/**
 * Redraws every widget of this provider and keeps their ids in a static list. State that must last
 * between broadcasts is kept in static fields.
 */
public final class ClockWidgetProvider extends AppWidgetProvider {
    /**
     * Time of the last forced refresh. It starts at 0, so the first onUpdate in a process always
     * forces one.
     */
    private static long lastUpdateMillis;
    // Guards against overlapping onUpdate runs.
    private static boolean isUpdating;
    // Widget ids seen by the previous updates.
    private static ArrayList<Integer> knownWidgetIds;
    public static final Companion companion = new Companion(null);
    /**
     * Starts true so the first onUpdate in a process schedules the controller and starts its
     * service.
     */
    private static boolean needsRefresh = true;
    private Map<String, String> valuesA = new LinkedHashMap();
    private Map<String, String> valuesB = new LinkedHashMap();
    private Context appContext;
    private Intent lastIntent;

    /**
     * Adds the id only if it is absent. A true result means the list changed, and onUpdate treats
     * that as a reason to refresh.
     */
    private boolean registerId(int i) {
        if (containsId(i)) {
            return false;
        }
        ArrayList<Integer> arrayList = knownWidgetIds;
        Intrinsics.checkNotNull(arrayList);
        arrayList.add(Integer.valueOf(i));
        return true;
    }

    /**
     * Brings the controller in line with isEnabled, then redraws every widget of this provider.
     * Each widget gets the full id array for its click intents.
     */
    private void refreshWidgets(Context context, Intent intent) {
        if (!gartatro.controller.isEnabled()) {
            gartatro.controller.disable(context);
        } else {
            gartatro.controller.enable(context);
        }
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, ClockWidgetProvider.class));
        for (int i : appWidgetIds) {
            updateWidget(context, AppWidgetManager.getInstance(context), i, appWidgetIds);
        }
    }

    /**
     * Linear scan: an empty list returns false and null entries never match. knownWidgetIds must
     * exist before these helpers run; onUpdate creates it first.
     */
    private boolean containsId(int i) {
        ArrayList<Integer> arrayList = knownWidgetIds;
        Intrinsics.checkNotNull(arrayList);
        int size = arrayList.size() - 1;
        if (size >= 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                ArrayList<Integer> arrayList2 = knownWidgetIds;
                Intrinsics.checkNotNull(arrayList2);
                Integer num = (Integer) arrayList2.get(i2);
                if (num != null && num.intValue() == i) {
                    return true;
                }
                if (i3 > size) {
                    break;
                }
                i2 = i3;
            }
        }
        return false;
    }

    /**
     * Removes the first entry equal to the id and reports whether one was found.
     */
    private boolean removeId(int i) {
        ArrayList<Integer> arrayList = knownWidgetIds;
        Intrinsics.checkNotNull(arrayList);
        int size = arrayList.size() - 1;
        if (size >= 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                ArrayList<Integer> arrayList2 = knownWidgetIds;
                Intrinsics.checkNotNull(arrayList2);
                Integer num = (Integer) arrayList2.get(i2);
                if (num != null && num.intValue() == i) {
                    ArrayList<Integer> arrayList3 = knownWidgetIds;
                    Intrinsics.checkNotNull(arrayList3);
                    ArrayList<Integer> arrayList4 = knownWidgetIds;
                    Intrinsics.checkNotNull(arrayList4);
                    // The argument is an Integer, so this calls remove(Object) and deletes by
                    // value. Passing an int would remove by index instead.
                    arrayList3.remove(arrayList4.get(i2));
                    return true;
                }
                if (i3 > size) {
                    break;
                }
                i2 = i3;
            }
        }
        return false;
    }

    /**
     * Drops known ids absent from the current array and returns true if any were dropped. Example:
     * known [3, 7, 9] with current [7] leaves [7] and returns true. An empty array clears the
     * list.
     */
    private boolean removeMissingIds(int[] iArr) {
        boolean z;
        boolean z2 = false;
        // Ids are collected first and removed in a second pass, so the list is not shrunk while it
        // is being indexed.
        ArrayList arrayList = new ArrayList();
        ArrayList<Integer> arrayList2 = knownWidgetIds;
        Intrinsics.checkNotNull(arrayList2);
        int size = arrayList2.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                int length = iArr.length;
                int i3 = 0;
                while (true) {
                    if (i3 >= length) {
                        z = false;
                        break;
                    }
                    int i4 = iArr[i3];
                    i3++;
                    ArrayList<Integer> arrayList3 = knownWidgetIds;
                    Intrinsics.checkNotNull(arrayList3);
                    Integer num = (Integer) arrayList3.get(i);
                    if (num != null && num.intValue() == i4) {
                        z = true;
                        break;
                    }
                }
                if (!z) {
                    ArrayList<Integer> arrayList4 = knownWidgetIds;
                    Intrinsics.checkNotNull(arrayList4);
                    arrayList.add(arrayList4.get(i));
                }
                if (i2 > size) {
                    break;
                }
                i = i2;
            }
        }
        int size2 = arrayList.size() - 1;
        if (size2 >= 0) {
            int i5 = 0;
            while (true) {
                int i6 = i5 + 1;
                Object obj = arrayList.get(i5);
                Intrinsics.checkNotNullExpressionValue(obj, "arrTmpDel[j]");
                if (removeId(((Number) obj).intValue())) {
                    z2 = true;
                }
                if (i6 > size2) {
                    break;
                }
                i5 = i6;
            }
        }
        return z2;
    }

    /**
     * Setting true makes the next onUpdate reschedule the controller and restart its service, even
     * if the ids are unchanged.
     */
    public static final void setNeedsRefresh(boolean needsRefresh) {
        ClockWidgetProvider.needsRefresh = needsRefresh;
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onDeleted(Context context, int[] iArr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(iArr, "appWidgetIds");
    }

    /**
     * The request code is the view id and the action includes the widget id, so each view of each
     * widget gets its own PendingIntent. Extras alone do not tell PendingIntents apart.
     */
    private PendingIntent buildClickIntent(Context context, int i, int i2, int[] iArr, boolean z) {
        Intent intent = new Intent(context, ClockWidgetProvider.class);
        // onReceive requires the action to start with "okopenthedoor" and parses everything after
        // those 13 characters as an int, so this action must keep that form.
        intent.setAction(Intrinsics.stringPlus("okopenthedoor", Integer.valueOf(i2)));
        intent.putExtra("viewId", i);
        intent.putExtra("appWidgetIds", iArr);
        intent.putExtra("bButton", z);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, i, intent, companion.getUpdateFlags());
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(\n          …ingIntentFlag()\n        )");
        return broadcast;
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int i, int[] iArr) {
        try {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.hellowidget_layout);
            if (gartatro.controller.getSettings().getValues()[1] + gartatro.controller.getSettings().getValues()[2] + gartatro.controller.getSettings().getValues()[3] > 576) {
                remoteViews.setInt(R.id.mybutton, "setBackgroundResource", R.drawable.imgbtn_states);
            } else {
                remoteViews.setInt(R.id.mybutton, "setBackgroundResource", R.drawable.imgbtn_states1);
            }
            // Runs before the isEnabled check below, so the clock image shows the state as update
            // leaves it.
            gartatro.controller.update(context);
            int i2 = R.drawable.clockchecko;
            if (!gartatro.controller.isEnabled()) {
                i2 = R.drawable.clockcheckx;
            }
            Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), i2);
            remoteViews.setImageViewBitmap(R.id.widgetlayoutbg, decodeResource);
            remoteViews.setOnClickPendingIntent(R.id.widgetlayoutbg, buildClickIntent(context, R.id.widgetlayoutbg, i, iArr, false));
            remoteViews.setOnClickPendingIntent(R.id.mybutton, buildClickIntent(context, R.id.mybutton, i, iArr, true));
            appWidgetManager.updateAppWidget(i, remoteViews);
        } catch (Exception exc) {
            exc.printStackTrace();
            needsRefresh = true;
        }
    }

    /**
     * super.onReceive dispatches the standard widget broadcasts to onUpdate and related callbacks.
     * The code below handles only tap actions from buildClickIntent: button taps open the
     * activity, background taps refresh all widgets.
     */
    @Override // android.appwidget.AppWidgetProvider
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onReceive(context, intent);
        Intrinsics.checkNotNull(intent);
        String action = intent.getAction();
        if (!Intrinsics.areEqual(action, "android.appwidget.action.APPWIDGET_UPDATE") && !Intrinsics.areEqual(action, "android.appwidget.action.APPWIDGET_DISABLED")) {
            Intrinsics.checkNotNull(action);
            if (StringsKt.startsWith(action, "okopenthedoor", false)) {
                Bundle extras = intent.getExtras();
                Intrinsics.checkNotNull(extras);
                if (extras.getBoolean("bButton")) {
                    // 13 is the length of "okopenthedoor". A non-numeric suffix makes parseInt
                    // throw, and then the activity is not started.
                    String substring = action.substring(13);
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                    Integer.parseInt(substring);
                    Intent intent2 = new Intent();
                    intent2.setClass(context, gartatro.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent2);
                    return;
                }
                this.lastIntent = intent;
                this.appContext = context;
                refreshWidgets(context, intent);
            }
        }
    }

    /**
     * Ignores nested calls and forces a refresh when more than 60 seconds have passed or the ids
     * changed. It then redraws all widgets of this provider.
     */
    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(iArr, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, iArr);
        // Re-entrant calls return at once without drawing anything.
        if (isUpdating) {
            return;
        }
        isUpdating = true;
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a last refresh at 100000 ms and now at 160001 ms gives 60001 > 60000, so this
        // call refreshes. A gap of exactly 60000 does not.
        if (currentTimeMillis - lastUpdateMillis > 60000) {
            lastUpdateMillis = currentTimeMillis;
            needsRefresh = true;
        }
        // A refresh rebuilds the list from empty, so every current id registers as new below.
        if (knownWidgetIds == null || needsRefresh) {
            knownWidgetIds = new ArrayList<>();
        }
        // Uses the manager's full list for this provider rather than the ids passed in, so every
        // widget is tracked and redrawn.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ClockWidgetProvider.class));
        Intrinsics.checkNotNullExpressionValue(appWidgetIds, "ids");
        if (removeMissingIds(appWidgetIds)) {
            needsRefresh = true;
        }
        for (int i : appWidgetIds) {
            if (registerId(i)) {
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
                // Must be cleared before returning, or every later onUpdate would exit at the
                // guard above. Widgets are not redrawn on this path.
                isUpdating = false;
                return;
            }
        }
        // Reached only after scheduling succeeded or was not needed. Cleared before drawing, so a
        // widget that fails to draw sets it again for the next update.
        needsRefresh = false;
        for (int i2 : appWidgetIds) {
            updateWidget(context, appWidgetManager, i2, appWidgetIds);
        }
        isUpdating = false;
    }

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
         * Any exception while starting OnLock_Service is swallowed, so callers cannot tell whether
         * it started.
         */
        public final void startVibrationService(Context context, boolean z, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                Intent intent = new Intent(context, OnLock_Service.class);
                intent.putExtra("bPermission", true);
                intent.putExtra("nKindOfVibration", i);
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception unused) {
            }
        }

        /**
         * Same pattern with only bPermission2 set; failures are swallowed.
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

        /**
         * Same pattern with only bPermission3 set; failures are swallowed.
         */
        public final void startPermission3Service(Context context, boolean z) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                Intent intent = new Intent(context, OnLock_Service.class);
                intent.putExtra("bPermission3", true);
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception unused) {
            }
        }

        /**
         * Same pattern with only bPermissionBattery set; failures are swallowed.
         */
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
         * Forwards to the static setter so holders of the companion can mark a refresh.
         */
        public final void setNeedsRefresh(boolean z) {
            ClockWidgetProvider.setNeedsRefresh(z);
        }
    }
}
