/*
 * Dagger factory for PassportInitReporter, the widest reporter in this package, which needs nine
 * dependencies. These are the Android Context, the account manager helper and account retriever,
 * the push notifier, the auth API, the network request config, the EventReporter, the FeatureFlags
 * and the response mapper. get() resolves all nine providers at call time and constructs a new
 * reporter. create() only stores the providers, and newInstance() takes the nine objects already
 * resolved.
 */
package com.yandex.passport.internal.report.reporters;

import android.content.Context;

import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.network.NetworkRequestConfig;
import com.yandex.passport.internal.network.mappers.ResponseMapper;
import com.yandex.passport.internal.push.PushNotifier;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportInitReporterFactory implements Factory<PassportInitReporter> {
    /**
     * Each field holds one unresolved provider. The field names do not always echo the type they
     * hold; for example, accountsUpdaterProvider holds the AccountManagerHelper provider, so match
     * fields by type.
     */
    private final Provider<Context> contextProvider;
    private final Provider<AccountManagerHelper> accountsUpdaterProvider;
    private final Provider<AccountsRetriever> accountsStorageProvider;
    private final Provider<PushNotifier> pushProvider;
    private final Provider<AuthApi> networkClientProvider;
    private final Provider<NetworkRequestConfig> networkRequesterProvider;
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;
    private final Provider<ResponseMapper> responseMapperProvider;

    /**
     * Parameters are positional: the Context comes first and the ResponseMapper ninth. Swapping
     * two providers of the same generic type would not be caught, but every slot here has a
     * distinct type.
     */
    public PassportInitReporterFactory(Provider<Context> provider, Provider<AccountManagerHelper> provider2, Provider<AccountsRetriever> provider3, Provider<PushNotifier> provider4, Provider<AuthApi> provider5, Provider<NetworkRequestConfig> provider6, Provider<EventReporter> provider7, Provider<FeatureFlags> provider8, Provider<ResponseMapper> provider9) {
        this.contextProvider = provider;
        this.accountsUpdaterProvider = provider2;
        this.accountsStorageProvider = provider3;
        this.pushProvider = provider4;
        this.networkClientProvider = provider5;
        this.networkRequesterProvider = provider6;
        this.reporterProvider = provider7;
        this.featuresProvider = provider8;
        this.responseMapperProvider = provider9;
    }

    /**
     * Builds a new PassportInitReporter per call. All nine providers are queried left to right in
     * constructor order, so a provider that fails stops construction before later providers are
     * asked.
     */
    @Override // javax.inject.Provider
    public PassportInitReporter get() {
        return new PassportInitReporter(this.contextProvider.get(), this.accountsUpdaterProvider.get(), this.accountsStorageProvider.get(), this.pushProvider.get(), this.networkClientProvider.get(), this.networkRequesterProvider.get(), this.reporterProvider.get(), this.featuresProvider.get(), this.responseMapperProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get() is called.
     */
    public static PassportInitReporterFactory create(Provider<Context> provider, Provider<AccountManagerHelper> provider2, Provider<AccountsRetriever> provider3, Provider<PushNotifier> provider4, Provider<AuthApi> provider5, Provider<NetworkRequestConfig> provider6, Provider<EventReporter> provider7, Provider<FeatureFlags> provider8, Provider<ResponseMapper> provider9) {
        return new PassportInitReporterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Takes the nine dependencies already resolved, in the same order as the constructor, and
     * performs no provider lookup.
     */
    public static PassportInitReporter newInstance(Context context, AccountManagerHelper accountManagerHelper, AccountsRetriever accountsRetriever, PushNotifier pushNotifier, AuthApi authApi, NetworkRequestConfig networkRequestConfig, EventReporter eventReporter, FeatureFlags featureFlags, ResponseMapper responseMapper) {
        return new PassportInitReporter(context, accountManagerHelper, accountsRetriever, pushNotifier, authApi, networkRequestConfig, eventReporter, featureFlags, responseMapper);
    }
}
