package com.gartatro;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() builds a new ToastContext around the stored context and toast; attachContext
 * calls it only on API 25.
 */
final class ToastContextProvider extends Lambda<Context> implements Function0<Context> {
    final Context context;
    final Toast toast;

    ToastContextProvider(Context context2, Toast toast2) {
        super(0);
        this.context = context2;
        this.toast = toast2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Context invoke() {
        Context context2 = this.context;
        Toast toast2 = this.toast;
        Intrinsics.checkNotNullExpressionValue(toast2, "toast");
        return new ToastContext(context2, toast2);
    }
}
