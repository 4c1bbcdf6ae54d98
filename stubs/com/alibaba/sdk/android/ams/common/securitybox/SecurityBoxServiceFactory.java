// Stand-in for the Alibaba push SDK's SecurityBoxServiceFactory (com.alibaba.sdk.android.ams.common.securitybox), which no registry serves.
package com.alibaba.sdk.android.ams.common.securitybox;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The device id is derived from the device's build fields, so it stays the same on one device. */
public class SecurityBoxServiceFactory {

    private static final SecurityBoxService SERVICE = () -> UUID.nameUUIDFromBytes((Build.MANUFACTURER + "/"
            + Build.MODEL + "/" + Build.DEVICE + "/" + Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();

    public static SecurityBoxService getSecurityBoxService() {
        return SERVICE;
    }
}
