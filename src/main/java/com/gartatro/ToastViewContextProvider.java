/*
 * Builds a fresh ToastContext from the given view's own context and the ToastWrapper on each
 * invoke(). ToastWrapper.setView hands it to attachContext, which calls it only on API 25.
 */
package com.gartatro;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ToastViewContextProvider extends Lambda<Context> implements Function0<Context> {
    final View view;
    final ToastWrapper wrapper;

    ToastViewContextProvider(View view, ToastWrapper wrapper) {
        super(0);
        this.view = view;
        this.wrapper = wrapper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Context invoke() {
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        return new ToastContext(context, wrapper);
    }
}
