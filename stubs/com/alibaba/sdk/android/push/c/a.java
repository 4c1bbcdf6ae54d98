// Stand-in for the Alibaba push SDK's channel class com.alibaba.sdk.android.push.c.a (the SDK's own name), which no registry serves: logs the state reports.
package com.alibaba.sdk.android.push.c;

import android.content.Context;
import android.util.Log;

public class a {

    private final String packageName;

    private a(Context context) {
        this.packageName = context.getPackageName();
    }

    public static a a(Context context) {
        return new a(context);
    }

    /** Reports a keep-alive state (1 created, 2 destroyed) of this app for the device. */
    public void a(int status, String deviceId) {
        Log.i("MPS:PushChannel", packageName + " state " + status + " device " + deviceId);
    }
}
