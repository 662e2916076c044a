/*
 * Android logging helpers that prefix every tag with "TRuntime." and format the message only after
 * Log.isLoggable reports that level as enabled for that tag.
 */
package app.log3;

import android.util.Log;

public final class RuntimeLog {
    private RuntimeLog() {
    }

    public static void debug(String tag, String format, Object arg) {
        String tag2 = tag(tag);
        // Level 3 is Log.DEBUG; 4, 5 and 6 below are INFO, WARN and ERROR, so disabled levels skip
        // the String.format cost.
        if (Log.isLoggable(tag2, 3)) {
            Log.d(tag2, String.format(format, arg));
        }
    }

    public static void debugArgs(String tag, String format, Object... args) {
        String tag2 = tag(tag);
        if (Log.isLoggable(tag2, 3)) {
            Log.d(tag2, String.format(format, args));
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        String tag2 = tag(tag);
        if (Log.isLoggable(tag2, 6)) {
            Log.e(tag2, message, throwable);
        }
    }

    private static String tag(String str) {
        return "TRuntime." + str;
    }

    public static void info(String tag, String format, Object arg) {
        String tag2 = tag(tag);
        if (Log.isLoggable(tag2, 4)) {
            Log.i(tag2, String.format(format, arg));
        }
    }

    public static void warn(String tag, String format, Object arg) {
        String tag2 = tag(tag);
        if (Log.isLoggable(tag2, 5)) {
            Log.w(tag2, String.format(format, arg));
        }
    }
}
