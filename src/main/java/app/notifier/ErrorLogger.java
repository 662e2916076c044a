/*
 * Static-only helper that sends throwables to Logger at ERROR priority.
 */
package app.notifier;

import com.lanvivan.common.logger.Logger;

/**
 * Re-directs exception to Logger
 */
public class ErrorLogger {

    private ErrorLogger() {
        // No instance
    }

    public static void logError(String tag, Throwable throwable) {
        // A null throwable logs an empty message instead of failing.
        String msg = throwable == null ? "" : throwable.getMessage();
        Logger.INSTANCE.e(Logger.Priority.ERROR, tag, msg, throwable);
    }
}
