/*
 * Clocks return raw millisecond readings, and each implementation turns its reading into a
 * Duration through the shared ClockDefaults helper. The default clock is the wall clock, while an
 * elapsed-realtime clock exists alongside it.
 */
package com.yandex.plus.core.android.extensions;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public interface Clock {

    long get();
    long getDuration();

    public static final class Clocks {
        static final Clocks INSTANCE = new Clocks();

        private static final Clock WALL_CLOCK = WallClock.INSTANCE;
        private static final Clock ELAPSED_REALTIME = ElapsedRealtimeClock.INSTANCE;

        private Clocks() {
        }

        public final Clock getDefault() {
            // Returns wall time, which can jump if the system time is changed, unlike elapsed
            // realtime.
            return WALL_CLOCK;
        }
    }

    public abstract class ClockDefaults {

        // Interprets the clock's reading as milliseconds.
        public static long getDuration(Clock clock) {
            return DurationKt.toDuration(clock.get(), DurationUnit.MILLISECONDS);
        }
    }

    Clocks DEFAULT = Clocks.INSTANCE;
}
