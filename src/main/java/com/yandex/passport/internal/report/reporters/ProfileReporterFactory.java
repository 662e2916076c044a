/*
 * Dagger factory that builds AnnouncementReporter from an EventReporter provider and a
 * FeatureFlags provider. get() resolves both providers when called and constructs a new reporter.
 * create() only stores the providers, and newInstance() builds the reporter from dependencies the
 * caller already resolved.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileReporterFactory implements Factory<AnnouncementReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public ProfileReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Returns a distinct AnnouncementReporter per call. The EventReporter is read before the
     * FeatureFlags, matching the constructor parameters.
     */
    @Override // javax.inject.Provider
    public AnnouncementReporter get() {
        return new AnnouncementReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static ProfileReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new ProfileReporterFactory(provider, provider2);
    }

    /**
     * Bypasses the providers and passes the given objects straight to the constructor.
     */
    public static AnnouncementReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new AnnouncementReporter(eventReporter, featureFlags);
    }
}
