/*
 * Application entry point: after the multidex base setup, it passes itself to the shared
 * AppInitializer's init method.
 */
package com.base.chat;

import androidx.multidex.MultiDexApplication;

import app.chat.net.AppInitializer;

public class TmdApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.getInstance().init(this);
    }
}
