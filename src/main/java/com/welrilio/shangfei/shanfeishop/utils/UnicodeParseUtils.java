/*
 * Replaces each literal backslash-u escape in a string with the character it encodes, and leaves
 * all other text untouched.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the \\uXXXX escapes of server messages into text.
 */
public class UnicodeParseUtils {

    /**
     * The pattern requires exactly four hex digits, so a shorter escape or one with non-hex
     * characters is left as text.
     */
    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    public static String unicodeToString(String str) {
        // A null input gives null back rather than throwing.
        if (str == null) {
            return null;
        }
        Matcher matcher = ESCAPE.matcher(str);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            // quoteReplacement is needed because a decoded '$' or '\' would otherwise be read by
            // appendReplacement as a group reference or escape.
            matcher.appendReplacement(result, Matcher.quoteReplacement(String.valueOf(c)));
        }
        // Copies the text after the last escape; with no escapes at all, the result equals the
        // input.
        matcher.appendTail(result);
        return result.toString();
    }
}
