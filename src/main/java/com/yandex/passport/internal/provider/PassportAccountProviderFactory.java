/*
 * Dagger factory that creates a PassportAccountProvider from thirteen raw providers, one per
 * constructor dependency. get() asks each provider for its instance, casts it to the expected type
 * and hands all thirteen to newInstance, which calls the injected constructor. Each get() call
 * builds a new PassportAccountProvider and calls every provider's get() once, so any reuse of
 * dependencies is up to the providers themselves. The providers are kept in the constructor's
 * parameter order, and that order must match the casts in get(); because the providers are raw, a
 * mismatch surfaces only as a ClassCastException when get() runs.
 */
package com.yandex.passport.internal.provider;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;
import com.yandex.passport.internal.core.linkage.AccountLinker;
import com.yandex.passport.internal.core.linkage.LinkedAccountFinder;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.flags.experiments.ExperimentFlags;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.helper.UriHelper;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.push.PushService;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.DebugInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportAccountProviderFactory implements Factory<PassportAccountProvider> {
    /**
     * Raw providers, one per dependency and in constructor order; they are read only in get().
     */
    private final Provider storageProvider;
    private final Provider accountsRepositoryProvider;
    private final Provider accountsManagerProvider;
    private final Provider networkClientProvider;
    private final Provider analyticsReporterProvider;
    private final Provider tokenStoreProvider;
    private final Provider pushServiceProvider;
    private final Provider linkageRepositoryProvider;
    private final Provider linkageManagerProvider;
    private final Provider debugInfoProviderProvider;
    private final Provider profileHelperProvider;
    private final Provider uriCheckerProvider;
    private final Provider experimentFlagsProvider;

    /**
     * Only stores the providers; none is called until get(), so building the factory creates no
     * dependencies.
     */
    public PassportAccountProviderFactory(Provider storageProvider, Provider accountsRepositoryProvider,
             Provider accountsManagerProvider, Provider networkClientProvider, Provider analyticsReporterProvider,
             Provider tokenStoreProvider, Provider pushServiceProvider, Provider linkageRepositoryProvider,
             Provider linkageManagerProvider,  Provider debugInfoProviderProvider,
             Provider profileHelperProvider, Provider uriCheckerProvider, Provider experimentFlagsProvider) {
        this.storageProvider = storageProvider;
        this.accountsRepositoryProvider = accountsRepositoryProvider;
        this.accountsManagerProvider = accountsManagerProvider;
        this.networkClientProvider = networkClientProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.pushServiceProvider = pushServiceProvider;
        this.linkageRepositoryProvider = linkageRepositoryProvider;
        this.linkageManagerProvider = linkageManagerProvider;
        this.debugInfoProviderProvider = debugInfoProviderProvider;
        this.profileHelperProvider = profileHelperProvider;
        this.uriCheckerProvider = uriCheckerProvider;
        this.experimentFlagsProvider = experimentFlagsProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same thirteen providers in the
     * same order.
     */
    public static PassportAccountProviderFactory create(Provider storageProvider, Provider accountsRepositoryProvider,
             Provider accountsManagerProvider, Provider networkClientProvider, Provider analyticsReporterProvider,
             Provider tokenStoreProvider, Provider pushServiceProvider, Provider linkageRepositoryProvider,
             Provider linkageManagerProvider,  Provider debugInfoProviderProvider,
             Provider profileHelperProvider, Provider uriCheckerProvider, Provider experimentFlagsProvider) {
        return new PassportAccountProviderFactory(storageProvider, accountsRepositoryProvider, accountsManagerProvider, networkClientProvider, analyticsReporterProvider, tokenStoreProvider, pushServiceProvider, linkageRepositoryProvider, linkageManagerProvider, debugInfoProviderProvider, profileHelperProvider, uriCheckerProvider, experimentFlagsProvider);
    }

    /**
     * Builds the provider directly from ready instances without touching any provider; the
     * argument order follows the PassportAccountProvider constructor.
     */
    public static PassportAccountProvider newInstance(PreferenceStorage storage,
            AccountsRetriever accountsRepository, AccountsUpdater2 accountsManager,
            ClientEnvironmentConfig networkClient,
            EventReporter analyticsReporter,
            ClientTokenDroppingInteractor tokenStore,
            PushService pushService,
            LinkedAccountFinder linkageRepository,
            AccountLinker linkageManager, DebugInfoProvider debugInfoProvider,
            PersonProfileHelper profileHelper,
            UriHelper uriChecker,
            ExperimentFlags experimentFlags) {
        return new PassportAccountProvider(storage, accountsRepository, accountsManager, networkClient, analyticsReporter, tokenStore, pushService, linkageRepository, linkageManager, debugInfoProvider, profileHelper, uriChecker, experimentFlags);
    }

    @Override
    public PassportAccountProvider get() {
        // Each cast pairs a provider field with the parameter at the same position, so swapping
        // two providers fails here with ClassCastException; Java evaluates the arguments left to
        // right, so the providers are called in constructor order.
        PassportAccountProvider accountProvider = newInstance((PreferenceStorage) storageProvider.get(), (AccountsRetriever) accountsRepositoryProvider.get(), (AccountsUpdater2) accountsManagerProvider.get(), (ClientEnvironmentConfig) networkClientProvider.get(), (EventReporter) analyticsReporterProvider.get(), (ClientTokenDroppingInteractor) tokenStoreProvider.get(), (PushService) pushServiceProvider.get(), (LinkedAccountFinder) linkageRepositoryProvider.get(), (AccountLinker) linkageManagerProvider.get(), (DebugInfoProvider) debugInfoProviderProvider.get(), (PersonProfileHelper) profileHelperProvider.get(), (UriHelper) uriCheckerProvider.get(), (ExperimentFlags) experimentFlagsProvider.get());
        return accountProvider;
    }
}
