/*
 * Dagger factory that builds MailReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers on each call and constructs a new reporter. create()
 * stores the providers, and newInstance() builds the reporter from already resolved objects.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailReporterFactory implements Factory<MailReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public MailReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Returns a new MailReporter per call. The EventReporter is resolved before the FeatureFlags,
     * following the constructor's parameter order.
     */
    @Override // javax.inject.Provider
    public MailReporter get() {
        return new MailReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static MailReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new MailReporterFactory(provider, provider2);
    }

    /**
     * Bypasses the providers and hands the given objects directly to the constructor.
     */
    public static MailReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new MailReporter(eventReporter, featureFlags);
    }
}
