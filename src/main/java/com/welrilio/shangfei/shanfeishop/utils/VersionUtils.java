/*
 * Reads the versionCode of the running app's own package.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version of the app.
 */
public class VersionUtils {

    public static int getLocalVersion(Context context) {
        try {
            // This asks the package manager about the app's own package name, which normally
            // always exists.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is the fallback when the package cannot be found.
            return 0;
        }
    }
}
