/*
 * Dagger factory that builds RegistrationReporter from an EventReporter provider and a
 * FeatureFlags provider. get() resolves both providers at call time and constructs a fresh
 * reporter. create() wraps the providers, and newInstance() builds the reporter directly from
 * already resolved objects.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationReporterFactory implements Factory<RegistrationReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public RegistrationReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Creates a new RegistrationReporter on every call. The EventReporter is resolved before the
     * FeatureFlags, in the same order as the constructor parameters.
     */
    @Override // javax.inject.Provider
    public RegistrationReporter get() {
        return new RegistrationReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static RegistrationReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new RegistrationReporterFactory(provider, provider2);
    }

    /**
     * No provider is consulted here; both dependencies must already be resolved by the caller.
     */
    public static RegistrationReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new RegistrationReporter(eventReporter, featureFlags);
    }
}
