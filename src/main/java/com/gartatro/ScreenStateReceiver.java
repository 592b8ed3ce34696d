/*
 * Receives broadcasts and compares the action in turn with audio becoming noisy, screen on, time
 * tick, screen off, boot completed and battery changed. No branch stores a result, changes state
 * or calls other code. A null intent fails the non-null check.
 */
package com.gartatro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenStateReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNull(intent);
        if (!Intrinsics.areEqual(intent.getAction(), "android.media.AUDIO_BECOMING_NOISY") && !Intrinsics.areEqual(intent.getAction(), "android.intent.action.SCREEN_ON") && !Intrinsics.areEqual(intent.getAction(), "android.intent.action.TIME_TICK") && !Intrinsics.areEqual(intent.getAction(), "android.intent.action.SCREEN_OFF") && !Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            Intrinsics.areEqual(intent.getAction(), "android.intent.action.BATTERY_CHANGED");
        }
    }
}
