package com.gartatro;

import android.content.Context;
import android.view.View;

import d.k.a.a_2;
import d.k.b.d_2;
import d.k.b.e_2;

/**
 * Reads the view's context at call time, not at construction, and wraps it with the ToastWrapper
 * in a new ToastContext.
 */
final class ToastViewContextProvider extends e_2 implements a_2<Context> {
    final View view;
    final ToastWrapper wrapper;

    ToastViewContextProvider(View view2, ToastWrapper toastWrapper) {
        super(0);
        this.view = view2;
        this.wrapper = toastWrapper;
    }

    @Override // d.k.a.a_2
    public final Context a() {
        Context context = this.view.getContext();
        d_2.c(context, "view.context");
        ToastWrapper toastWrapper = this.wrapper;
        return new ToastContext(context, toastWrapper);
    }
}
