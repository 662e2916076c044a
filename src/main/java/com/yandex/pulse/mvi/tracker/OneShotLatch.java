/*
 * Fires its listener once with the first timestamp passed to trigger and ignores later calls until
 * reset clears the held value; triggering with null does not latch.
 */
package com.yandex.pulse.mvi.tracker;

import com.yandex.pulse.mvi.Timestamp;

public class OneShotLatch {
    public interface LatchListener {
        void onTriggered(Timestamp value);
    }

    private final LatchListener listener;

    private Timestamp latchValue;

    public OneShotLatch(LatchListener l) {
        this.listener = l;
    }

    public void trigger(Timestamp value) {
        if (latchValue != null) {
            return;
        }
        latchValue = value;
        listener.onTriggered(value);
    }

    public void reset() {
        latchValue = null;
    }
}
