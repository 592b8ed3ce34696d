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

/**
 * Toast that forwards each overridden call to the wrapped toast, so what is shown is always the
 * wrapped one.
 */
public final class ToastWrapper extends Toast {
    public static final Companion companion = new Companion(null);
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
         * Static entry used by setView; it behaves exactly as attachContext.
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
        public final ToastWrapper makeWrapped(Context context, CharSequence charSequence, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            Toast makeText = Toast.makeText(context, charSequence, i);
            attachContext(makeText.getView(), new ToastContextProvider(context, makeText));
            Intrinsics.checkNotNullExpressionValue(makeText, "toast");
            return new ToastWrapper(context, makeText);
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
    public void setDuration(int i) {
        this.original.setDuration(i);
    }

    @Override // android.widget.Toast
    public void setGravity(int i, int i2, int i3) {
        this.original.setGravity(i, i2, i3);
    }

    @Override // android.widget.Toast
    public void setMargin(float f2, float f4) {
        this.original.setMargin(f2, f4);
    }

    @Override // android.widget.Toast
    public void setText(int i) {
        this.original.setText(i);
    }

    @Override // android.widget.Toast
    public void setText(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        this.original.setText(charSequence);
    }

    @Override // android.widget.Toast
    public void setView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.original.setView(view);
        // The view is read back from the wrapped toast after setting. Its context is then wrapped
        // together with this ToastWrapper.
        Companion.runWithContext(companion, this.original.getView(), new ToastViewContextProvider(view, this));
    }

    @Override // android.widget.Toast
    public void show() {
        this.original.show();
    }
}
