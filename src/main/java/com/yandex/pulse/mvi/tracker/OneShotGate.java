/*
 * Forwards only the first trigger value to the listener until reset; a null value is stored as
 * null, so the gate stays open and the next trigger fires again.
 */
package com.yandex.pulse.mvi.tracker;

import com.yandex.pulse.mvi.Timestamp;

public class OneShotGate {
    public interface GateListener {
        void onTriggered(Timestamp value);
    }

    private final GateListener listener;

    private Timestamp gateValue;

    public OneShotGate(GateListener l) {
        listener = l;
    }

    public void trigger(Timestamp value) {
        if (gateValue != null) {
            return;
        }
        gateValue = value;
        listener.onTriggered(value);
    }

    public void reset() {
        gateValue = null;
    }
}
