/*
 * Null-tolerant text checks: isEmpty looks only at the length, while isSpace also accepts text
 * made only of Character.isWhitespace chars, such as " \t\n".
 */
package com.eldero.android.complat;

public final class StringUtils {

    private StringUtils() {
    }

    /** Null or "" is empty. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Null, "" or only whitespace. */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
