/*
 * Reads the monotonic milliseconds since boot, including deep sleep, from SystemClock, and passes
 * that reading to the shared helper to form its duration.
 */
package com.yandex.plus.core.android.extensions;

import android.os.SystemClock;

final class ElapsedRealtimeClock implements Clock {

    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock();

    @Override
    public final long get() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long getDuration() {
        return Clock.ClockDefaults.getDuration(this);
    }
}
