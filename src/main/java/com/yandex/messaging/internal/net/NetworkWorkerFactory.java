/*
 * Dagger factory that assembles a NetworkClient2 from a Looper, Indents, a
 * BackendCompatibilityMonitor and a metrics reporter.
 */
package com.yandex.messaging.internal.net;

import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.BackendCompatibilityMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkWorkerFactory implements Factory<NetworkClient2> {
    private final Provider<Indents> indentsProvider;
    private final Provider<Looper> looperProvider;
    private final Provider<AppMetricaReporter> reporterProvider;
    private final Provider<BackendCompatibilityMonitor> monitorProvider;

    /**
     * Providers are taken in the order looper, indents, monitor, reporter, which is the
     * NetworkClient2 constructor order, not the field declaration order.
     */
    private NetworkWorkerFactory(Provider<Looper> provider, Provider<Indents> provider2, Provider<BackendCompatibilityMonitor> provider3, Provider<AppMetricaReporter> provider4) {
        this.looperProvider = provider;
        this.indentsProvider = provider2;
        this.monitorProvider = provider3;
        this.reporterProvider = provider4;
    }

    @Override // javax.inject.Provider
    public NetworkClient2 get() {
        // Resolves all four providers on every call and returns a new NetworkClient2 each time,
        // with no caching here.
        return newInstance(this.looperProvider.get(), this.indentsProvider.get(), this.monitorProvider.get(), this.reporterProvider.get());
    }

    public static NetworkWorkerFactory create(Provider<Looper> provider, Provider<Indents> provider2, Provider<BackendCompatibilityMonitor> provider3, Provider<AppMetricaReporter> provider4) {
        return new NetworkWorkerFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Lets callers that already hold the dependencies build the client without providers.
     */
    public static NetworkClient2 newInstance(Looper looper, Indents indents, BackendCompatibilityMonitor monitor, AppMetricaReporter metricaReporter) {
        return new NetworkClient2(looper, indents, monitor, metricaReporter);
    }
}
