package com.gartatro;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Context given to a toast's view on API 25. Its application context hands out a WindowManager
 * that drops the BadTokenException thrown when the toast's window token is already gone.
 */
final class ToastContext extends ContextWrapper {
    private final Toast toast;

    ToastContext(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }

    @Override // android.content.ContextWrapper
    public Context getApplicationContext() {
        return new ContextWrapper(getBaseContext().getApplicationContext()) {
            @Override // android.content.ContextWrapper
            public Object getSystemService(String name) {
                Object service = super.getSystemService(name);
                return WINDOW_SERVICE.equals(name) ? new SafeWindowManager((WindowManager) service) : service;
            }
        };
    }

    private final class SafeWindowManager implements WindowManager {
        private final WindowManager base;

        SafeWindowManager(WindowManager base) {
            this.base = base;
        }

        @Override // android.view.ViewManager
        public void addView(View view, ViewGroup.LayoutParams params) {
            try {
                base.addView(view, params);
            } catch (BadTokenException e) {
                Log.w("ToastContext", "Window token gone, not shown: " + toast, e);
            }
        }

        @Override // android.view.ViewManager
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            base.updateViewLayout(view, params);
        }

        @Override // android.view.ViewManager
        public void removeView(View view) {
            base.removeView(view);
        }

        @Override // android.view.WindowManager
        public void removeViewImmediate(View view) {
            base.removeViewImmediate(view);
        }

        @Override // android.view.WindowManager
        public Display getDefaultDisplay() {
            return base.getDefaultDisplay();
        }

        @Override // android.view.WindowManager
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            base.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        // Hidden in the SDK, abstract in the framework the build compiles against.
        public Region getCurrentImeTouchRegion() {
            return base.getCurrentImeTouchRegion();
        }
    }
}
