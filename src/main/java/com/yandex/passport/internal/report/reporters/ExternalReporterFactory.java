/*
 * Dagger factory that builds ExternalReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers each time it runs and constructs a new reporter.
 * create() wraps the providers, and newInstance() builds the reporter from objects the caller
 * already has.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalReporterFactory implements Factory<ExternalReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public ExternalReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Creates a new ExternalReporter on every call. The EventReporter is read first, then the
     * FeatureFlags, in constructor argument order.
     */
    @Override // javax.inject.Provider
    public ExternalReporter get() {
        return new ExternalReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static ExternalReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new ExternalReporterFactory(provider, provider2);
    }

    /**
     * No provider is consulted; the given objects go straight into the constructor.
     */
    public static ExternalReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new ExternalReporter(eventReporter, featureFlags);
    }
}
