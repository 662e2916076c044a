/*
 * Each static method writes at one priority (info, debug, warning, error), and the private
 * constructor allows no instances.
 */
package com.yandex.passport.legacy;

import android.util.Log;

/**
 * Logging for the older parts of the library, to the Android log under one tag.
 */
public final class LegacyLogger {
    private static final String TAG = "Passport";

    private LegacyLogger() {}

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable throwable) {
        // A null message becomes the text "null" through String.valueOf, so the log always gets a
        // message.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
