/*
 * Pins what YZPhone.isMobileNO must answer, run under Robolectric: eleven digits starting 13 or 19
 * pass, while a wrong length, a letter or an empty string fails.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void phoneCheckTakesOnlyElevenDigitMainlandMobiles() {
        assertTrue(YZPhone.isMobileNO("13812345678"));
        assertTrue(YZPhone.isMobileNO("19912345678"));
        // This number has the right length and a leading 1, so only its second digit, 2, can make
        // it fail.
        assertFalse(YZPhone.isMobileNO("12812345678"));
        assertFalse(YZPhone.isMobileNO("1381234567"));
        assertFalse(YZPhone.isMobileNO("138123456789"));
        assertFalse(YZPhone.isMobileNO("1381234567a"));
        assertFalse(YZPhone.isMobileNO(""));
    }
}
