/*
 * Wraps one named private SharedPreferences file. The token kept under the "token" key is shared
 * by everything that opens the same name, as GetTokenUtils does with "login".
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences store; the login token is kept in the "login" store.
 */
public class SharePreferenceUtil {

    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    public SharePreferenceUtil(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app, and instances opened with the
        // same name share the same data.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * An unsaved token comes back as an empty string, never as null.
     */
    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getToken right after setToken already sees the new value.
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }
}
