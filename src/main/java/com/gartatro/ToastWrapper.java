/*
 * Wraps a Toast so that every overridden call is forwarded to it, and on API 25 swaps the context
 * of the wrapped toast's view for a ToastContext. makeWrapped creates the real toast with
 * makeText, runs attachContext on its view with a ToastContextProvider, and then wraps it. setView
 * replaces the view on the wrapped toast and repeats the swap with a ToastViewContextProvider
 * built from the new view and this wrapper. The providers are invoked only inside attachContext,
 * so on other API levels no ToastContext is created.
 */
package com.gartatro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Field;

public final class ToastWrapper extends Toast {
    public static final Companion companion = new Companion(null);
    /**
     * The toast that actually shows. The Toast state the wrapper gets from super(context) is not
     * read by any of the overrides below.
     */
    private final Toast original;

    public ToastWrapper(Context context, Toast toast) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(toast, "original");
        this.original = toast;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Gives the outer class a static route to the private attachContext.
         */
        public static final void runWithContext(Companion companion, View view, Function0 provider) {
            companion.attachContext(view, provider);
        }

        // On API 25 the toast view's context is replaced through reflection.
        private final void attachContext(View view, Function0<? extends Context> provider) {
            // A null view or any other API level leaves the view untouched, and provider.invoke() is
            // called only on API 25.
            if (view != null) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    try {
                        // Reads View's private mContext field through reflection. If the field is
                        // missing or cannot be set, the throwable is printed and the view keeps
                        // its context.
                        Field declaredField = View.class.getDeclaredField("mContext");
                        declaredField.setAccessible(true);
                        declaredField.set(view, provider.invoke());
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }

        @SuppressLint({"ShowToast"})
        public final ToastWrapper makeWrapped(Context context, CharSequence text, int duration) {
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = Toast.makeText(context, text, duration);
            // The provider captures the inner toast, so the ToastContext built on API 25 wraps the
            // original toast rather than the wrapper returned below.
            attachContext(toast.getView(), new ToastContextProvider(context, toast));
            Intrinsics.checkNotNullExpressionValue(toast, "toast");
            return new ToastWrapper(context, toast);
        }
    }

    @Override // android.widget.Toast
    public int getDuration() {
        return this.original.getDuration();
    }

    @Override // android.widget.Toast
    public int getGravity() {
        return this.original.getGravity();
    }

    @Override // android.widget.Toast
    public float getHorizontalMargin() {
        return this.original.getHorizontalMargin();
    }

    @Override // android.widget.Toast
    public float getVerticalMargin() {
        return this.original.getVerticalMargin();
    }

    @Override // android.widget.Toast
    public View getView() {
        return this.original.getView();
    }

    @Override // android.widget.Toast
    public int getXOffset() {
        return this.original.getXOffset();
    }

    @Override // android.widget.Toast
    public int getYOffset() {
        return this.original.getYOffset();
    }

    @Override // android.widget.Toast
    public void cancel() {
        this.original.cancel();
    }

    @Override // android.widget.Toast
    public void setDuration(int duration) {
        this.original.setDuration(duration);
    }

    @Override // android.widget.Toast
    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.original.setGravity(gravity, xOffset, yOffset);
    }

    @Override // android.widget.Toast
    public void setMargin(float horizontalMargin, float verticalMargin) {
        this.original.setMargin(horizontalMargin, verticalMargin);
    }

    @Override // android.widget.Toast
    public void setText(int resId) {
        this.original.setText(resId);
    }

    @Override // android.widget.Toast
    public void setText(CharSequence s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.original.setText(s);
    }

    @Override // android.widget.Toast
    public void setView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.original.setView(view);
        // Reads the view back from the wrapped toast after setting it, and, unlike makeWrapped,
        // passes this wrapper rather than the inner toast to the provider.
        Companion.runWithContext(companion, this.original.getView(), new ToastViewContextProvider(view, this));
    }

    @Override // android.widget.Toast
    public void show() {
        // Shows the inner toast, whose view carries the replaced context when the swap ran on API
        // 25.
        this.original.show();
    }
}
