/*
 * Accepts a string only if the whole of it matches; null, spaces or a +86 prefix give false.
 */
package com.welrilio.shangfei.shanfeishop.utils;

/**
 * Checks a mainland mobile number: 11 digits, 1[3-9] then 9 digits.
 */
public class YZPhone {

    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
