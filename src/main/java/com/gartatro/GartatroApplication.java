package com.gartatro;

import android.app.Application;

/**
 * Loads the controller's stored state when the process starts, so every receiver reads it.
 */
public final class GartatroApplication extends Application {
    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        gartatro.controller.update(this);
    }
}
