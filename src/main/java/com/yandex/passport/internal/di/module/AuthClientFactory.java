/*
 * Builds a BackendClient from the same eight inputs as the other two BackendClient factories in
 * this package, but sends them to the module's provideTeamProductionBackendClient. get() resolves
 * each provider once per call and delegates to the static provideAuthClient, which enforces a
 * non-null result. create() gives the same object as the constructor. Because each call
 * re-resolves every dependency and calls the module again, any sharing of clients has to come from
 * the module or the providers.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsParams;
import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.internal.LocaleInfo;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.ResponseParser;
import com.yandex.passport.internal.network.client.BackendClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthClientFactory implements Factory<BackendClient> {
    private final Provider<AnalyticsParams> analyticsEventsProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<AppInfo2> commonCoreProvider;
    private final Provider<ClientCredentialsRepository> credentialsProvider;
    private final Provider<LocaleInfo> environmentProvider;
    private final Provider<FrontendUrls> networkProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ResponseParser> requestProvider;
    /**
     * Module used by every get() call; it is held as a plain reference, not re-requested.
     */
    private final NetworkModule module;

    /**
     * Captures the providers without resolving them, so construction cannot fail on a missing
     * dependency. The parameter order does not match the field declaration order; positional
     * callers must follow this list.
     */
    public AuthClientFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<FrontendUrls> networkProvider, Provider<ResponseParser> requestProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsParams> analyticsEventsProvider, Provider<LocaleInfo> environmentProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.networkProvider = networkProvider;
        this.requestProvider = requestProvider;
        this.analyticsProvider = analyticsProvider;
        this.analyticsEventsProvider = analyticsEventsProvider;
        this.environmentProvider = environmentProvider;
        this.commonCoreProvider = commonCoreProvider;
        this.credentialsProvider = credentialsProvider;
    }

    @Override // javax.inject.Provider
    public BackendClient get() {
        // All eight providers are queried left to right before provideAuthClient runs. If one
        // throws, the later providers are not queried and no client is built.
        return provideAuthClient(this.module, this.okHttpClientProvider.get(), this.networkProvider.get(), this.requestProvider.get(), this.analyticsProvider.get(), this.analyticsEventsProvider.get(), this.environmentProvider.get(), this.commonCoreProvider.get(), this.credentialsProvider.get());
    }

    public static AuthClientFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<FrontendUrls> networkProvider, Provider<ResponseParser> requestProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsParams> analyticsEventsProvider, Provider<LocaleInfo> environmentProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider) {
        return new AuthClientFactory(module, okHttpClientProvider, networkProvider, requestProvider, analyticsProvider, analyticsEventsProvider, environmentProvider, commonCoreProvider, credentialsProvider);
    }

    /**
     * Usable without a factory instance when the dependencies are already in hand. The module's
     * return value goes through checkNotNullFromProvides, which throws a NullPointerException on
     * null, so a non-null BackendClient is the only normal result.
     */
    public static BackendClient provideAuthClient(NetworkModule module, OkHttpClient okHttpClient, FrontendUrls urlsProviderV2, ResponseParser requestV2, AnalyticsTracker analyticsTrackerV2, AnalyticsParams analyticsParams, LocaleInfo localeInfoV2, AppInfo2 commonCore, ClientCredentialsRepository clientCredentialsProviderV2) {
        return Preconditions.checkNotNullFromProvides(module.provideTeamProductionBackendClient(okHttpClient, urlsProviderV2, requestV2, analyticsTrackerV2, analyticsParams, localeInfoV2, commonCore, clientCredentialsProviderV2));
    }
}
