/*
 * Makes the request signature from the device id and the current second, and exposes the plain
 * MD5-to-hex helper that WXPayUtils also uses for its pay sign.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The request signature: MD5 hex of the device id and the time stamp.
 */
public class MD5Util {

    public static String md5Code(Context context) {
        // Device and SystemTime are joined with no separator, so two calls in different seconds
        // give different signatures.
        return md5(Device.deviceId(context) + SystemTime.time());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, and %02x always
                // writes two lowercase digits, so the 16-byte digest becomes 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java requires every platform to support MD5 and UTF-8, so this is not expected to
            // run in practice.
            throw new IllegalStateException(e);
        }
    }
}
