/*
 * Calls gartatro.controller.restore for a BOOT_COMPLETED or QUICKBOOT_POWERON broadcast and
 * ignores every other action. A null intent fails the non-null check.
 */
package com.gartatro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceBootReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNull(intent);
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")) {
            gartatro.controller.restore(context);
        }
    }
}
