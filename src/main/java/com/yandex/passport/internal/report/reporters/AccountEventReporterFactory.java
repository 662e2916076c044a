/*
 * Supplies BouncerEventReporter instances to Dagger from three providers: an EventReporter, the
 * FeatureFlags and an AccountsRetriever. The instance method get() asks each provider for its
 * value at call time and builds the reporter. The static create() only wraps the providers into a
 * factory, while newInstance() builds the reporter from values the caller has already resolved.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountEventReporterFactory implements Factory<BouncerEventReporter> {
    /**
     * Providers are kept unresolved, so each dependency is looked up only when get() runs and not
     * when the factory is built.
     */
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;
    private final Provider<AccountsRetriever> accountsProvider;

    public AccountEventReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2, Provider<AccountsRetriever> provider3) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
        this.accountsProvider = provider3;
    }

    /**
     * Builds a new BouncerEventReporter on every call, with no caching here. The providers are
     * queried left to right, in the constructor's argument order: the EventReporter, then the
     * FeatureFlags, then the AccountsRetriever.
     */
    @Override // javax.inject.Provider
    public BouncerEventReporter get() {
        return new BouncerEventReporter(this.reporterProvider.get(), this.featuresProvider.get(), this.accountsProvider.get());
    }

    public static AccountEventReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2, Provider<AccountsRetriever> provider3) {
        return new AccountEventReporterFactory(provider, provider2, provider3);
    }

    /**
     * Skips the providers entirely, so any lookup cost or failure happens before this call, in
     * whatever resolved the three arguments.
     */
    public static BouncerEventReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags, AccountsRetriever accountsRetriever) {
        return new BouncerEventReporter(eventReporter, featureFlags, accountsRetriever);
    }
}
