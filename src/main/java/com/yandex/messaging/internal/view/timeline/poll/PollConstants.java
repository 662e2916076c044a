package com.yandex.messaging.internal.view.timeline.poll;

import app.duration.Duration2;

/**
 * Holds one precomputed default duration for polls; the class is abstract so it is never
 * instantiated.
 */
public abstract class PollConstants {
    // Default-argument call: the mask 11 leaves only the third argument (10) explicit
    private static final long DEFAULT_DURATION = Duration2.durationOf(0, 0, 10, 0, 11, null);

    /**
     * Returns the same value on every call; it is computed once when the class loads.
     */
    public static final long getDefaultDuration() {
        return DEFAULT_DURATION;
    }
}
