/*
 * Dagger factory that builds PhonishReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers at call time and constructs a fresh reporter. create()
 * wraps the providers, and newInstance() builds the reporter from objects already resolved.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UidReporterFactory implements Factory<PhonishReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public UidReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Returns a new PhonishReporter per call. The EventReporter is resolved first, then the
     * FeatureFlags, in constructor parameter order.
     */
    @Override // javax.inject.Provider
    public PhonishReporter get() {
        return new PhonishReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static UidReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new UidReporterFactory(provider, provider2);
    }

    /**
     * Bypasses the providers and hands the supplied objects directly to the constructor.
     */
    public static PhonishReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new PhonishReporter(eventReporter, featureFlags);
    }
}
