/*
 * Debounces disk cache trimming off image load events. The first load schedules a trim 300 ms
 * later on the handler, any load during a wait pushes it back another 300 ms, and the trim then
 * runs on the executor. After a trim, the next is scheduled only once ten network loads have been
 * counted.
 */
package com.yandex.images;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * Disk cache trim scheduler.
 */
class TrimScheduler implements ImageSourceListener {
    private static final int TRIM_DELAY = 300;
    private static final int MAX_FAILURE_COUNT = 10;

    private final Handler handler;
    private final ExecutorService executor;
    private final ImageCache cache;

    /**
     * -1 means no load has been seen yet; afterwards it counts network loads since the last trim.
     */
    private int failureCount = -1;
    private boolean pendingRetrigger = false;
    private boolean scheduled = false;

    private final Runnable trimTask = new Runnable() {
        @Override
        public void run() {
            // Loads during the last delay set this flag, so the task reposts itself instead of
            // trimming; e.g. loads 100 ms and 450 ms after scheduling push the trim to the run at
            // 900 ms.
            if (pendingRetrigger) {
                pendingRetrigger = false;
                handler.postDelayed(this, TRIM_DELAY);
            } else {
                cache.trimDiskCache(executor);
                scheduled = false;
                failureCount = 0;
            }
        }
    };

    /**
     * Creates trim scheduler.
     *
     * @param cache    {@link ImageCache} to be trimmed
     * @param handler  handler to handle trim event
     * @param executor executor to process trim task in the background thread
     */
    TrimScheduler(ImageCache cache, Handler handler, ExecutorService executor) {
        this.cache = cache;
        this.handler = handler;
        this.executor = executor;
    }

    @Override
    public void onSourceLoaded(ImageManager.From from) {
        if (failureCount < 0) { // first init
            handler.postDelayed(trimTask, TRIM_DELAY);
            failureCount = 0;
            scheduled = true;
        } else {
            if (from == ImageManager.From.NETWORK) {
                ++failureCount;
            }
            if (scheduled) {
                pendingRetrigger = true;
            } else if (failureCount >= MAX_FAILURE_COUNT) {
                handler.postDelayed(trimTask, TRIM_DELAY);
                scheduled = true;
            }
        }
    }
}
