/*
 * Dagger factory that builds AccountUpgradeReporter from an EventReporter provider and a
 * FeatureFlags provider. get() resolves both providers on each call and constructs a new reporter.
 * create() stores the providers, and newInstance() builds the reporter from objects already
 * resolved.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionReporterFactory implements Factory<AccountUpgradeReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public SessionReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Returns a new AccountUpgradeReporter per call. The EventReporter is resolved first, then the
     * FeatureFlags, following constructor argument order.
     */
    @Override // javax.inject.Provider
    public AccountUpgradeReporter get() {
        return new AccountUpgradeReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static SessionReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new SessionReporterFactory(provider, provider2);
    }

    /**
     * Bypasses the providers and hands both given objects directly to the constructor.
     */
    public static AccountUpgradeReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new AccountUpgradeReporter(eventReporter, featureFlags);
    }
}
