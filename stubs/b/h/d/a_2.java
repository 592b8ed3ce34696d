package b.h.d;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Stand-in for the shrunk AndroidX ContextCompat: h starts a service in the foreground where
 * Android requires it.
 */
public final class a_2 {
    private a_2() {
    }

    public static void h(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
