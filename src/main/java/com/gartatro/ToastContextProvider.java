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

    ToastContextProvider(Context context, Toast toast) {
        super(0);
        this.context = context;
        this.toast = toast;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Context invoke() {
        Intrinsics.checkNotNullExpressionValue(toast, "toast");
        return new ToastContext(context, toast);
    }
}
