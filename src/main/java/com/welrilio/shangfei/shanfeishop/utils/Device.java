/*
 * Returns an id for this device: the system ANDROID_ID when there is one, otherwise a random UUID
 * that is saved in the "device" preferences and reused afterwards.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device id sent with the account requests.
 */
public class Device {

    public static String deviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        // No system id: use a random one, kept so that it stays the same
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = preferences.getString("device_id", null);
        // The UUID is generated only once. apply writes it in the background, and later calls read
        // the same value back.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
