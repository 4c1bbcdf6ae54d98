/*
 * Formats a seconds-since-epoch string as an hour, minute and second of day.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time of day of a check-in, for the ranking by check-in time.
 */
public class TimeUtils {

    /**
     * @param seconds seconds since the epoch, as text
     */
    public static String getStrTime(String seconds) {
        // The device's default time zone applies here. Locale.CHINA only fixes the digits and
        // symbols.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        // The seconds are multiplied by 1000 because Date takes milliseconds; for example, "3600"
        // becomes one hour past the epoch. Non-numeric or null text makes parseLong throw
        // NumberFormatException.
        return format.format(new Date(Long.parseLong(seconds) * 1000));
    }
}
