/*
 * Gives the current time as whole seconds since the epoch, as decimal text.
 */
package com.welrilio.shangfei.shanfeishop.utils;

/**
 * The time stamp the requests send: seconds since the epoch.
 */
public class SystemTime {

    public static String time() {
        // Integer division drops the milliseconds; for example, 12999 ms gives "12".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
