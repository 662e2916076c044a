/*
 * Holds one default poll duration, computed once when the class loads and returned by a static
 * getter.
 */
package com.yandex.messaging.internal.view.timeline.poll;

import app.duration.Duration2;

public abstract class PollConstants {
    // Ten seconds, in milliseconds
    private static final long DEFAULT_DURATION = Duration2.millisOf(0, 0, 10, 0);

    public static final long getDefaultDuration() {
        return DEFAULT_DURATION;
    }
}
