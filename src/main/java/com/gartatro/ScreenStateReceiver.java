package com.gartatro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import d.k.b.d_2;

/**
 * Compares the action against screen, time-tick, noisy-audio, boot and battery broadcasts; no
 * branch changes state or starts anything.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        d_2.d(context, "context");
        d_2.b(intent);
        if (!d_2.a(intent.getAction(), "android.media.AUDIO_BECOMING_NOISY") && !d_2.a(intent.getAction(), "android.intent.action.SCREEN_ON") && !d_2.a(intent.getAction(), "android.intent.action.TIME_TICK") && !d_2.a(intent.getAction(), "android.intent.action.SCREEN_OFF") && !d_2.a(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            d_2.a(intent.getAction(), "android.intent.action.BATTERY_CHANGED");
        }
    }
}
