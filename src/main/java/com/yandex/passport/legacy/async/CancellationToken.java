/*
 * Holds a cancelled flag that cancel sets and nothing ever clears.
 */
package com.yandex.passport.legacy.async;

public class CancellationToken {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
