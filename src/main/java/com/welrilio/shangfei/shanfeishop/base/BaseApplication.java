/*
 * Stores the application Context in a static field when the process starts and starts
 * KeepLiveManager. isnight and setNight read and write one boolean under "night" in the private
 * "settings" preferences, and it defaults to false.
 */
package com.welrilio.shangfei.shanfeishop.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.keeplive.KeepLiveManager;

/**
 * The application: keeps the application context for the screens and the reader's night mode.
 */
public class BaseApplication extends Application {

    private static final String SETTINGS = "settings";
    private static final String KEY_NIGHT = "night";

    /**
     * Null until onCreate runs, so getContext, isnight and setNight must not be called before
     * that.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        KeepLiveManager.start(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The reader's night mode, kept from the last time it was set.
     */
    public static boolean isnight() {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getBoolean(KEY_NIGHT, false);
    }

    public static void setNight(boolean night) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // following isnight() sees it.
        context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putBoolean(KEY_NIGHT, night).apply();
    }
}
