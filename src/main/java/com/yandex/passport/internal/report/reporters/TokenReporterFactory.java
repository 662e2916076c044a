/*
 * Dagger factory that builds TokenReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers when called and constructs a new reporter. create() only
 * stores the providers, and newInstance() takes already resolved objects.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenReporterFactory implements Factory<TokenReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public TokenReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Creates a new TokenReporter on every call. The EventReporter is resolved before the
     * FeatureFlags, matching constructor order.
     */
    @Override // javax.inject.Provider
    public TokenReporter get() {
        return new TokenReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static TokenReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new TokenReporterFactory(provider, provider2);
    }

    /**
     * No provider lookup happens; the given objects are passed straight to the constructor.
     */
    public static TokenReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new TokenReporter(eventReporter, featureFlags);
    }
}
