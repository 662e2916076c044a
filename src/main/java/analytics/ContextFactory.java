/*
 * Supplies MetricaReporter instances to the Dagger graph, built from an Android Context, an
 * analytics listener and an RtmErrorEventFactory. Nothing is cached: every get resolves all three
 * providers and constructs a new reporter.
 */
package analytics;

import android.content.Context;

import app.telemetry2.AnalyticsListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextFactory implements Factory<MetricaReporter> {
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsListener> analyticsListenerProvider;
    private final Provider<RtmErrorEventFactory> rtmErrorEventFactoryProvider;

    private ContextFactory(Provider<Context> contextProvider, Provider<AnalyticsListener> analyticsListenerProvider, Provider<RtmErrorEventFactory> rtmErrorEventFactoryProvider) {
        this.contextProvider = contextProvider;
        this.analyticsListenerProvider = analyticsListenerProvider;
        this.rtmErrorEventFactoryProvider = rtmErrorEventFactoryProvider;
    }

    @Override // javax.inject.Provider
    public MetricaReporter get() {
        // Providers are resolved left to right (context, listener, error event factory), matching
        // the newInstance parameter order; a provider that throws stops construction before the
        // reporter is made.
        return newInstance(contextProvider.get(), analyticsListenerProvider.get(), rtmErrorEventFactoryProvider.get());
    }

    public static ContextFactory create(Provider<Context> contextProvider, Provider<AnalyticsListener> analyticsListenerProvider, Provider<RtmErrorEventFactory> rtmErrorEventFactoryProvider) {
        return new ContextFactory(contextProvider, analyticsListenerProvider, rtmErrorEventFactoryProvider);
    }

    /**
     * Passes the three arguments straight to the MetricaReporter constructor, unchanged.
     */
    public static MetricaReporter newInstance(Context contextProvider, AnalyticsListener analyticsListenerProvider, RtmErrorEventFactory rtmErrorEventFactoryProvider) {
        return new MetricaReporter(contextProvider, analyticsListenerProvider, rtmErrorEventFactoryProvider);
    }
}
