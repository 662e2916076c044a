/*
 * Dagger factory that builds a ConnectionHealthTracker from four raw providers. get resolves the
 * clock, lifecycle dispatcher and reporter right away, but wraps the socket provider in
 * DoubleCheck.lazy, so the Connection is created only when the tracker first reads a socket token.
 * Each get call returns a new tracker, and each new tracker registers itself with the dispatcher
 * in its constructor. newInstance builds a tracker directly from resolved dependencies.
 */
package com.yandex.messaging.internal.authorized.sync;

import app.common.TimeProvider;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionHealthTrackerFactory implements Factory<ConnectionHealthTracker> {
    private final Provider clockProvider;

    private final Provider networkProvider;

    private final Provider analyticsProvider;

    private final Provider socketInfoProvider;

    private ConnectionHealthTrackerFactory(Provider clockProvider,
            Provider networkProvider, Provider analyticsProvider,
            Provider socketInfoProvider) {
        this.clockProvider = clockProvider;
        this.networkProvider = networkProvider;
        this.analyticsProvider = analyticsProvider;
        this.socketInfoProvider = socketInfoProvider;
    }

    @Override
    public ConnectionHealthTracker get() {
        // The casts depend on the providers having been passed to create in clock, dispatcher,
        // reporter, socket order. A mismatch fails here with a ClassCastException.
        return newInstance((TimeProvider) this.clockProvider.get(), (LifecycleDispatcher) this.networkProvider.get(), (AppMetricaReporter) this.analyticsProvider.get(), DoubleCheck.lazy(this.socketInfoProvider));
    }

    public static ConnectionHealthTrackerFactory create(Provider clockProvider,
            Provider networkProvider, Provider analyticsProvider,
            Provider socketInfoProvider) {
        return new ConnectionHealthTrackerFactory(clockProvider, networkProvider, analyticsProvider, socketInfoProvider);
    }

    public static ConnectionHealthTracker newInstance(TimeProvider clock,
            LifecycleDispatcher network, AppMetricaReporter reporter,
            Lazy socketInfoLazy) {
        return new ConnectionHealthTracker(clock, network, reporter, socketInfoLazy);
    }
}
