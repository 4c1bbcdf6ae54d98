/*
 * Reads the saved login token without the caller needing a Context.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import com.welrilio.shangfei.shanfeishop.base.BaseApplication;

/**
 * The login token, read from the same store that SharePreferenceUtil(ctx, "login") writes.
 */
public class GetTokenUtils {

    public static String getTokenUtils() {
        // Uses the application context, so it works outside any activity; it returns an empty
        // string when no token has been saved.
        return new SharePreferenceUtil(BaseApplication.getContext(), "login").getToken();
    }
}
