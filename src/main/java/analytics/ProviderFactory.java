/*
 * Creates OutMessageCompanion objects for Dagger, each wrapping a MetricaReporter taken from the
 * single stored provider.
 */
package analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory implements Factory<OutMessageCompanion> {
    private final Provider<MetricaReporter> metricaReporterProvider;

    private ProviderFactory(Provider<MetricaReporter> metricaReporterProvider) {
        this.metricaReporterProvider = metricaReporterProvider;
    }

    @Override // javax.inject.Provider
    public OutMessageCompanion get() {
        // The provider is queried on every call, so whether companions share one reporter depends
        // on how that provider is scoped, not on this class.
        return newInstance(metricaReporterProvider.get());
    }

    public static ProviderFactory create(Provider<MetricaReporter> metricaReporterProvider) {
        return new ProviderFactory(metricaReporterProvider);
    }

    public static OutMessageCompanion newInstance(MetricaReporter metricaReporterProvider) {
        return new OutMessageCompanion(metricaReporterProvider);
    }
}
