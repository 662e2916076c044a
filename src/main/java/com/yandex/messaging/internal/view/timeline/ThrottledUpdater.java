/*
 * Forwards timeline values to TimelineMessageActions.markSeen at most once per interval and defers
 * early values on the main-thread handler. A deferred value re-enters submit, so the timing check
 * runs again when it fires.
 */
package com.yandex.messaging.internal.view.timeline;

import android.os.Handler;
import android.os.Looper;

import com.yandex.messaging.internal.TimeValue;

import app.common.TimeProvider;

class ThrottledUpdater {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TimelineMessageActions adapter;
    private final TimeProvider clock;
    private long lastUpdateTime;

    ThrottledUpdater(TimelineMessageActions adapter, TimeProvider clock) {
        this.adapter = adapter;
        this.clock = clock;
    }

    // Forwards at most one value per 100 ms; a newer value replaces a pending one.
    void submit(final TimeValue timelineValue) {
        long now = clock.elapsedRealtime();
        // A null token removes every pending callback on this handler, which is how a newer value
        // cancels the older deferred one.
        mainHandler.removeCallbacksAndMessages(null);
        // For example, with the last update at 1000 and a submit at 1030, the value is posted with
        // a 70 ms delay. At 1100 the gap equals 100, which is not under 100, so it is forwarded.
        // lastUpdateTime starts at 0, so the first submit forwards at once whenever the clock
        // reads at least 100.
        if (now - lastUpdateTime < 100) {
            mainHandler.postDelayed(new Runnable() {
                public void run() {
                    ThrottledUpdater.this.submit(timelineValue);
                }
            }, 100 - (now - lastUpdateTime));
            return;
        }
        adapter.markSeen(timelineValue);
        lastUpdateTime = now;
    }
}
