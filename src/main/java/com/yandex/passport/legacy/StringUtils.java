package com.yandex.passport.legacy;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Matches leading or trailing whitespace.
     */
    private static final Pattern WHITESPACE = Pattern.compile("^\\s+|\\s+$");

    private StringUtils() {
    }


    /**
     * Returns {@code true} if the given string is null or consists only of
     * characters removed by {@link String#trim()}.
     *
     * @param string a string reference to check
     * @return {@code true} if the string is null or blank
     */
    public static boolean isBlank(String string) {
        // The characters removed by trim() are those at or below U+0020.
        return string == null || string.trim().isEmpty();
    }
}
