/*
 * Dagger factory that builds SocialEventReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers on each call and constructs a new reporter. create()
 * only stores the providers, and newInstance() builds the reporter from dependencies the caller
 * has already resolved.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoReporterFactory implements Factory<SocialEventReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public UserInfoReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Creates a distinct SocialEventReporter on every call. The EventReporter is read before the
     * FeatureFlags, following the constructor's argument order.
     */
    @Override // javax.inject.Provider
    public SocialEventReporter get() {
        return new SocialEventReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static UserInfoReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new UserInfoReporterFactory(provider, provider2);
    }

    /**
     * No provider is consulted; both dependencies go straight into the constructor as given.
     */
    public static SocialEventReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new SocialEventReporter(eventReporter, featureFlags);
    }
}
