/*
 * Builds a BackendClient from the same eight provider-supplied inputs as ApiClientFactory but
 * routes them to the module's provideRcBackendClient. get() pulls a fresh value from each provider
 * on every call and passes them through the static provideAuthApiClient, which turns a null module
 * result into an exception. create() wraps the constructor. No instance is kept between calls, so
 * whether callers share one client depends on the providers and the module, not on this class.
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

public final class AuthApiClientFactory implements Factory<BackendClient> {
    private final Provider<AnalyticsParams> analyticsEventsProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<AppInfo2> commonCoreProvider;
    private final Provider<ClientCredentialsRepository> credentialsProvider;
    private final Provider<LocaleInfo> environmentProvider;
    private final Provider<FrontendUrls> networkProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ResponseParser> requestProvider;
    /**
     * A single module reference is used for all calls, unlike the other dependencies, which are
     * re-requested from their providers on each get().
     */
    private final NetworkModule module;

    /**
     * Stores the nine references as given. No provider is touched until get(), and the argument
     * order here, not the field order, is what callers must follow.
     */
    public AuthApiClientFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<FrontendUrls> networkProvider, Provider<ResponseParser> requestProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsParams> analyticsEventsProvider, Provider<LocaleInfo> environmentProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider) {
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
        // Every provider is asked for a value on each call, in argument order from OkHttpClient to
        // credentials. An exception from any of them stops the build before the module is invoked.
        return provideAuthApiClient(this.module, this.okHttpClientProvider.get(), this.networkProvider.get(), this.requestProvider.get(), this.analyticsProvider.get(), this.analyticsEventsProvider.get(), this.environmentProvider.get(), this.commonCoreProvider.get(), this.credentialsProvider.get());
    }

    public static AuthApiClientFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<FrontendUrls> networkProvider, Provider<ResponseParser> requestProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsParams> analyticsEventsProvider, Provider<LocaleInfo> environmentProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider) {
        return new AuthApiClientFactory(module, okHttpClientProvider, networkProvider, requestProvider, analyticsProvider, analyticsEventsProvider, environmentProvider, commonCoreProvider, credentialsProvider);
    }

    /**
     * Static entry point for callers that already hold the resolved values. A null from
     * provideRcBackendClient is not returned; checkNotNullFromProvides throws a
     * NullPointerException instead.
     */
    public static BackendClient provideAuthApiClient(NetworkModule module, OkHttpClient okHttpClient, FrontendUrls urlsProviderV2, ResponseParser requestV2, AnalyticsTracker analyticsTrackerV2, AnalyticsParams analyticsParams, LocaleInfo localeInfoV2, AppInfo2 commonCore, ClientCredentialsRepository clientCredentialsProviderV2) {
        return Preconditions.checkNotNullFromProvides(module.provideRcBackendClient(okHttpClient, urlsProviderV2, requestV2, analyticsTrackerV2, analyticsParams, localeInfoV2, commonCore, clientCredentialsProviderV2));
    }
}
