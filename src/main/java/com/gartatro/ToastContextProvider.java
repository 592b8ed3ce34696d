package com.gartatro;

import android.content.Context;
import android.widget.Toast;

import d.k.a.a_2;
import d.k.b.d_2;
import d.k.b.e_2;

/**
 * Each call to a() builds a new ToastContext around the stored context and toast; attachContext
 * calls it only on API 25.
 */
final class ToastContextProvider extends e_2 implements a_2<Context> {
    final Context context;
    final Toast toast;

    ToastContextProvider(Context context2, Toast toast2) {
        super(0);
        this.context = context2;
        this.toast = toast2;
    }

    @Override // d.k.a.a_2
    public final Context a() {
        Context context2 = this.context;
        Toast toast2 = this.toast;
        d_2.c(toast2, "toast");
        return new ToastContext(context2, toast2);
    }
}
