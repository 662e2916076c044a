/*
 * Schedules sync attempts on the logic handler, with delays taken from a capped backoff that
 * starts at 5 seconds and is capped at 2 minutes. scheduleSync posts at most one pending run. When
 * that run fires, runSync either drops the attempt and starts a fresh backoff, if a session change
 * marked a sync as pending or the trigger has gone idle, or counts the attempt and tells every
 * listener. Listeners are told the attempt is degraded from the third counted attempt onward. All
 * state is plain fields with no locking.
 */
package com.yandex.messaging.internal.authorized.sync;

import android.os.Handler;

import backoff.CappedBackoff;

import com.yandex.messaging.internal.UserCredentials2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class DebouncedSyncTrigger {
    private static final long INITIAL_BACKOFF_MS = TimeUnit.SECONDS.toMillis(5);
    private static final long MAX_BACKOFF_MS = TimeUnit.MINUTES.toMillis(2);
    private int attemptCount;
    private CappedBackoff backoff;
    private final Handler handler;
    private boolean isActive;
    private boolean isScheduled;
    private boolean isSyncPending;
    private final ArrayList listeners;
    private final Runnable syncRunnable;
    private final UserCredentials2 sessionProvider;

    @Inject
    public DebouncedSyncTrigger(UserCredentials2 userCredentials, @Named("messenger_logic") Handler logicHandler) {
        DebouncedSyncTrigger trigger = this;
        this.syncRunnable = () -> {
            trigger.runSync();
        };
        this.listeners = new ArrayList();
        this.backoff = new CappedBackoff(INITIAL_BACKOFF_MS, MAX_BACKOFF_MS);
        this.sessionProvider = userCredentials;
        this.handler = logicHandler;
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public void onSessionChanged(String sessionId) {
        // Changes for other sessions are ignored. A null sessionId would throw here.
        if (!sessionId.equals(this.sessionProvider.getGuid())) {
            return;
        }
        this.attemptCount = 0;
        this.isSyncPending = true;
        this.handler.removeCallbacks(this.syncRunnable);
        // Because isSyncPending was just set, this direct call only clears the flag and starts a
        // fresh backoff, and no listener is notified.
        runSync();
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public void cancelSync() {
        this.handler.removeCallbacks(this.syncRunnable);
        // Only the posted run is dropped. The attempt count, the active flag and the backoff
        // position are kept.
        this.isScheduled = false;
    }

    void scheduleSync() {
        // Calls made while a run is already posted are dropped, so the backoff advances only once
        // per posted run.
        if (this.isScheduled) {
            return;
        }
        this.handler.postDelayed(this.syncRunnable, this.backoff.nextDelay());
        this.isScheduled = true;
        this.isActive = true;
    }

    void markIdle() {
        this.isActive = false;
    }

    private void runSync() {
        this.isScheduled = false;
        // An idle trigger or a pending session reset uses up the run without counting it. The next
        // scheduleSync then starts again from the initial delay.
        if (this.isSyncPending || !this.isActive) {
            this.isSyncPending = false;
            this.backoff = new CappedBackoff(INITIAL_BACKOFF_MS, MAX_BACKOFF_MS);
            return;
        }
        int counter = this.attemptCount + 1;
        this.attemptCount = counter;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            Listener l = (Listener) it.next();
            // attemptCount is reset only by onSessionChanged, so counts 1 and 2 report false and 3
            // and later report true.
            l.onSyncAttempt(counter >= 3);
        }
    }

    public interface Listener {
        void onSyncAttempt(boolean degradation);
    }
}
