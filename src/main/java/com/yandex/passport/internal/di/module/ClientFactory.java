/*
 * Builds an AuthClient by resolving six dependencies, among them the UI language, a Clock and the
 * frontend URLs, and passing them to the module's provideProductionFrontendClient. Unlike the
 * BackendClient factories, it needs neither an OkHttpClient nor a ResponseParser. get() resolves
 * the providers and delegates to the static provideClient, which forbids a null result; create()
 * mirrors the constructor. Nothing is cached between calls.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsParams;
import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.common.Clock;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.client.AuthClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Factory<AuthClient> {
    private final Provider<AnalyticsParams> analyticsProvider;
    private final Provider<AppInfo2> commonCoreProvider;
    private final Provider<Clock> commonProvider;
    private final Provider<ClientCredentialsRepository> credentialsProvider;
    private final Provider<UiLanguage> langProvider;
    /**
     * Reused as-is for every call; only the providers are consulted anew.
     */
    private final NetworkModule module;
    private final Provider<FrontendUrls> networkProvider;

    /**
     * Keeps the providers unresolved until get(). The argument order here is the contract for
     * callers and differs from the field order.
     */
    public ClientFactory(NetworkModule module, Provider<UiLanguage> langProvider, Provider<AnalyticsParams> analyticsProvider, Provider<Clock> commonProvider, Provider<FrontendUrls> networkProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider) {
        this.module = module;
        this.langProvider = langProvider;
        this.analyticsProvider = analyticsProvider;
        this.commonProvider = commonProvider;
        this.networkProvider = networkProvider;
        this.commonCoreProvider = commonCoreProvider;
        this.credentialsProvider = credentialsProvider;
    }

    @Override // javax.inject.Provider
    public AuthClient get() {
        // The providers are read in argument order, language first and credentials last. A
        // throwing provider aborts the call before the module runs.
        return provideClient(this.module, this.langProvider.get(), this.analyticsProvider.get(), this.commonProvider.get(), this.networkProvider.get(), this.commonCoreProvider.get(), this.credentialsProvider.get());
    }

    public static ClientFactory create(NetworkModule module, Provider<UiLanguage> langProvider, Provider<AnalyticsParams> analyticsProvider, Provider<Clock> commonProvider, Provider<FrontendUrls> networkProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider) {
        return new ClientFactory(module, langProvider, analyticsProvider, commonProvider, networkProvider, commonCoreProvider, credentialsProvider);
    }

    /**
     * Static path for already-resolved values. checkNotNullFromProvides throws a
     * NullPointerException if provideProductionFrontendClient returns null.
     */
    public static AuthClient provideClient(NetworkModule module, UiLanguage langRepositoryV2, AnalyticsParams analyticsParams, Clock clock, FrontendUrls urlsProviderV2, AppInfo2 commonCore, ClientCredentialsRepository clientCredentialsProviderV2) {
        return Preconditions.checkNotNullFromProvides(module.provideProductionFrontendClient(langRepositoryV2, analyticsParams, clock, urlsProviderV2, commonCore, clientCredentialsProviderV2));
    }
}
