/*
 * Formats a Unix time given in seconds as text with the date and the minute.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time of a check-in record.
 */
public class DateUtils {

    /**
     * @param seconds seconds since the epoch, as text
     */
    public static String getStrTime(String seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Multiplying by 1000 turns seconds into the milliseconds Date expects, and the time is
        // shown in the device's time zone. Non-numeric text throws NumberFormatException.
        return format.format(new Date(Long.parseLong(seconds) * 1000));
    }
}
