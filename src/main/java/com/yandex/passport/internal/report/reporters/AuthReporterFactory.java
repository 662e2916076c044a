/*
 * Dagger factory producing AuthReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers at call time and constructs a new reporter. create()
 * only stores the providers, and newInstance() builds the reporter from already resolved values.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthReporterFactory implements Factory<AuthReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public AuthReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Returns a new AuthReporter per call. The EventReporter is resolved before the FeatureFlags,
     * matching the constructor's argument order.
     */
    @Override // javax.inject.Provider
    public AuthReporter get() {
        return new AuthReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static AuthReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new AuthReporterFactory(provider, provider2);
    }

    /**
     * Bypasses both providers and passes the given objects straight to the constructor.
     */
    public static AuthReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new AuthReporter(eventReporter, featureFlags);
    }
}
