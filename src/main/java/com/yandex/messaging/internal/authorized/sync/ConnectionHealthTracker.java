/*
 * Measures how long a connection stays up and how much of that time overlapped with the screen
 * being on, then logs both to AppMetrica. Timestamps come from elapsedRealtime, and a value of 0
 * in onscreenSince or connectedSince means that period is not running. Every method asserts it is
 * called on the looper of the thread that built the tracker. reportAndReset closes the current
 * connection period, and the tracker registers with the lifecycle dispatcher so onDestroy reports
 * any period still open.
 */
package com.yandex.messaging.internal.authorized.sync;

import debug.Assertions;
import app.alice.encoding.Connection;
import app.common.TimeProvider;

import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import dagger.Lazy;

import javax.inject.Inject;

public class ConnectionHealthTracker implements LifecycleDispatcher.Stoppable {
    /**
     * Captured at construction, so the tracker must be created on a thread with a looper and then
     * be used only on that thread.
     */
    private final Looper mainLooper = Looper.myLooper();
    private final TimeProvider clock;
    private long onscreenSince;
    private long connectedSince;
    private long connectedTime;
    private final AppMetricaReporter analytics;
    private final Lazy socketInfoLazy;

    @Inject
    ConnectionHealthTracker(TimeProvider clock,
                            LifecycleDispatcher network,
                            AppMetricaReporter reporter,
                            Lazy<Connection> socketInfoLazy) {
        this.clock = clock;
        analytics = reporter;
        this.socketInfoLazy = socketInfoLazy;
        network.register(this);
    }

    void startOnscreen() {
        Assertions.assertEquals(mainLooper, Looper.myLooper());

        // A repeated start keeps the first timestamp, so nested start calls do not shorten the
        // measured overlap.
        if (onscreenSince == 0) {
            onscreenSince = clock.elapsedRealtime();
        }
    }

    void stopOnscreen() {
        Assertions.assertEquals(mainLooper, Looper.myLooper());

        if (onscreenSince != 0 && connectedSince != 0) {
            // Overlap starts at whichever began later. For example, connected at 100 and onscreen
            // at 150, stopped at 400, adds 400 - 150 = 250.
            connectedTime += clock.elapsedRealtime() - Math.max(connectedSince, onscreenSince);
        }
        onscreenSince = 0L;
    }

    void startConnected() {
        Assertions.assertEquals(mainLooper, Looper.myLooper());

        if (connectedSince == 0) {
            connectedSince = clock.elapsedRealtime();
            // A new connection period discards any overlap counted for an earlier one.
            connectedTime = 0;
        }
    }

    void reportAndReset() {
        Assertions.assertEquals(mainLooper, Looper.myLooper());

        if (onscreenSince != 0 && connectedSince != 0) {
            connectedTime += clock.elapsedRealtime() - Math.max(connectedSince, onscreenSince);
        }
        if (connectedSince != 0) {
            // The event's "onscreen" value is this total connected time, while "connected" carries
            // the accumulated overlap.
            long connectedDuration = clock.elapsedRealtime() - connectedSince;
            Connection socketInfo = (Connection) socketInfoLazy.get();
            String socketToken = socketInfo.getToken();
            // Without a socket token no event is sent, but the counters below are still reset.
            if (socketToken != null) {
                analytics.logEventWithThreeParams("connection health",
                        "connected", connectedTime,
                        "onscreen", connectedDuration,
                        "socket", socketToken);
            }
            connectedSince = 0;
            connectedTime = 0;
        }
    }

    @Override
    public void onDestroy() {
        // A connection still open at teardown is reported, not lost.
        reportAndReset();
    }
}
