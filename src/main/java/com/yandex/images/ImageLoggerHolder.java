/*
 * Holds one process-wide logger that image loading code sends errors and exceptions to, and
 * ImageManagers.Builder.build installs it. Each report first checks that a logger is set,
 * asserting only when the report requires one, and quietly skips the report if no logger is set.
 * DefaultImageLogger writes to Logger2 when that is enabled, and it fails an assertion for
 * exceptions marked as reported.
 */
package com.yandex.images;

import android.text.TextUtils;

import debug.Assertions;
import logging.Logger2;

public final class ImageLoggerHolder {
    /**
     * Volatile so a logger set on one thread is seen by loaders running on other threads.
     */
    private static volatile ImageLogger logger;

    private static boolean ensureLogger(boolean isLoggingThrow) {
        // Only callers that report assert on a missing logger. Other callers just drop their
        // message.
        if (isLoggingThrow) Assertions.assertNotNull(logger);
        return logger != null;
    }

    static void logError(String url, ImageError error, ImageLoadCallback callback) {
        if (!ensureLogger(true)) return;
        // A null callback gives an empty log info string.
        String logInfo = callback != null ? callback.getLogInfo() : "";
        logger.logError(url, error, logInfo);
    }

    static void logException(Throwable throwable) {
        logThrowable(throwable, true);
    }

    static void logThrowable(Throwable throwable, boolean report) {
        if (!ensureLogger(report)) return;
        logger.logException(throwable, report);
    }

    static void setLogger(ImageLogger logger) {
        ImageLoggerHolder.logger = logger;
    }

    public interface ImageLogger {

        void logError(String url, ImageError error, String logInfo);

        void logException(Throwable throwable, boolean report);
    }

    public static class DefaultImageLogger implements ImageLogger {
        private static final String LOG_TAG = "ImagesDefaultLogger";

        @Override
        public void logException(Throwable e, boolean report) {
            if (report) {
                Assertions.failWithCause(e.getMessage(), e);
            }
            if (Logger2.isEnabled()) {
                String message = e.getMessage();
                // Falls back to the class name when the exception has a null or empty message, so
                // the logged text is never blank.
                Logger2.logThrowable(LOG_TAG, TextUtils.isEmpty(message) ? e.getClass().getName() : message, e);
            }
        }

        @Override
        public void logError(String url, ImageError error, String logInfo) {
            if (Logger2.isEnabled()) {
                Logger2.logMessage(LOG_TAG, "Error loading image: url: " + url + ", error: " + error + ", log info: " + logInfo);
            }
        }
    }

    private ImageLoggerHolder() {
    }
}
