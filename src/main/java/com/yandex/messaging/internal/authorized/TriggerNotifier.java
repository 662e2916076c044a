/*
 * Passes integer triggers from the "messenger_logic" looper to the main thread and delivers each
 * to at most one listener per id. scheduleTrigger posts to the main looper, where fireTrigger
 * marks the id pending and notifies the handle registered for it. A trigger fired with no handle
 * stays pending until a later subscribe with that id, which delivers it at once and clears the
 * pending flag. Listener registration, close and delivery all require the main thread.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import assertions.Assertions;

import javax.inject.Inject;
import javax.inject.Named;

import subscriptions.Subscription2;
import app.common.ThreadUtils;

public class TriggerNotifier {
    private final Handler handler;

    private final Looper looper;

    /**
     * Maps a trigger id to its single handle. put in the handle constructor replaces an earlier
     * handle for the same id, so only the latest subscriber is notified.
     */
    private final SparseArray listeners = new SparseArray();

    /**
     * Holds the per-id pending flags: true after a fire, and reset to false when a handle delivers
     * it.
     */
    private final SparseBooleanArray triggered = new SparseBooleanArray();

    private class TriggerHandle implements Subscription2 {
        private final TriggerListener listener;

        private final int triggerId;

        private TriggerHandle(TriggerListener triggerListener, int i10) {
            this.listener = triggerListener;
            this.triggerId = i10;
            // For example, scheduleTrigger(3) with no subscriber leaves triggered[3] true. A later
            // subscribe(l, 3) calls l.onTriggered() here and resets the flag before registering.
            if (TriggerNotifier.this.triggered.get(i10)) {
                notifyTriggered();
            }
            TriggerNotifier.this.listeners.put(i10, this);
        }

        void notifyTriggered() {
            // The flag is cleared before the callback, so a delivered trigger is not replayed to
            // the next subscriber for that id.
            TriggerNotifier.this.triggered.put(this.triggerId, false);
            this.listener.onTriggered();
        }

        @Override
        public void close() {
            ThreadUtils.requireMainThread();
            TriggerNotifier.this.listeners.remove(this.triggerId);
        }
    }

    public interface TriggerListener {
        void onTriggered();
    }

    @Inject
    public TriggerNotifier(@Named("messenger_logic") Looper looper) {
        this.looper = looper;
        // Binding the handler to the main looper makes fireTrigger run on the main thread,
        // whichever thread calls scheduleTrigger.
        this.handler = new Handler(Looper.getMainLooper());
    }

    private void fireTrigger(int i10) {
        ThreadUtils.requireMainThread();
        // The flag is set even when a handle exists. notifyTriggered then clears it, so it stays
        // true only when no handle is registered.
        this.triggered.put(i10, true);
        TriggerHandle triggerHandle = (TriggerHandle) this.listeners.get(i10);
        if (triggerHandle != null) {
            triggerHandle.notifyTriggered();
        }
    }

    public void scheduleTrigger(int i10) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        // Delivery is asynchronous. A subscribe on the main thread before the posted task runs
        // will receive the trigger through fireTrigger, not through the pending replay.
        this.handler.post(() -> fireTrigger(i10));
    }

    public Subscription2 subscribe(TriggerListener triggerListener, int i10) {
        ThreadUtils.requireMainThread();
        return new TriggerHandle(triggerListener, i10);
    }
}
