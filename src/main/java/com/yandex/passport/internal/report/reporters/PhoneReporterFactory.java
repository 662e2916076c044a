/*
 * Dagger factory that builds PhoneReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers on each call and constructs a fresh reporter. create()
 * wraps the providers, and newInstance() builds the reporter from resolved objects.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneReporterFactory implements Factory<PhoneReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public PhoneReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Creates a new PhoneReporter on every call. The EventReporter is resolved first, then the
     * FeatureFlags, in constructor order.
     */
    @Override // javax.inject.Provider
    public PhoneReporter get() {
        return new PhoneReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static PhoneReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new PhoneReporterFactory(provider, provider2);
    }

    /**
     * No provider lookup happens; the supplied objects go directly into the constructor.
     */
    public static PhoneReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new PhoneReporter(eventReporter, featureFlags);
    }
}
