/*
 * Reads the current wall time in milliseconds since the Unix epoch and passes it to the shared
 * helper for its duration.
 */
package com.yandex.plus.core.android.extensions;

final class WallClock implements Clock {

    public static final WallClock INSTANCE = new WallClock();

    @Override
    public final long get() {
        return System.currentTimeMillis();
    }

    @Override
    public long getDuration() {
        return Clock.ClockDefaults.getDuration(this);
    }
}
