package com.yandex.messaging.internal.net.file;

/**
 * Reduces read-by-read progress to a few callbacks; one instance per stream because it keeps a
 * running total.
 */
class ProgressThrottle {
    private long lastReported = -1;
    private final ProgressCallback listener;
    private long totalRead;

    ProgressThrottle(ProgressCallback progressCallback) {
        this.listener = progressCallback;
    }

    // Reports the first chunk, then at most once per 100 KiB, and always the final one.
    void update(long len, long contentLen) {
        this.totalRead += len;
        long last = this.lastReported;
        // Example: with 300000 bytes read in 8192-byte chunks, reports come at 8192, then each
        // time more than 102400 bytes pass since the last report, and at exactly 300000.
        if (last < 0 || this.totalRead - last > 102400 || this.totalRead == contentLen) {
            this.lastReported = this.totalRead;
            this.listener.onProgress(this.totalRead, contentLen);
        }
    }
}
