/*
 * Holds a fixed table of five retry delays in milliseconds, starting at zero.
 */
package com.yandex.passport.internal.methods.requester;

public abstract class BackoffDelays {
    private static final int[] delaysMs = {0, 100, 1000, 5000, 10000};

    public static final int[] getDelaysMs() {
        return delaysMs;
    }
}
