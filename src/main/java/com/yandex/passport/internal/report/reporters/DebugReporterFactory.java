/*
 * Dagger factory that builds UidEventReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers when called and constructs a fresh reporter. create()
 * wraps the providers, and newInstance() builds the reporter directly from resolved objects.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugReporterFactory implements Factory<UidEventReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public DebugReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Creates a new UidEventReporter every time. The providers are read in constructor argument
     * order, with the EventReporter first and the FeatureFlags second.
     */
    @Override // javax.inject.Provider
    public UidEventReporter get() {
        return new UidEventReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static DebugReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new DebugReporterFactory(provider, provider2);
    }

    /**
     * No provider is touched here; the arguments go straight into the constructor.
     */
    public static UidEventReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new UidEventReporter(eventReporter, featureFlags);
    }
}
