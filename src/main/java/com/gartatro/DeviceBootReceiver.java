package com.gartatro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import d.k.b.d_2;

/**
 * Restores the controller after a normal boot or a quick-boot power-on; other actions are ignored.
 */
public final class DeviceBootReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        d_2.d(context, "context");
        d_2.b(intent);
        if (d_2.a(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || d_2.a(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")) {
            gartatro.controller.restore(context);
        }
    }
}
