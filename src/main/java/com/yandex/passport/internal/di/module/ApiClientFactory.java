/*
 * Builds a BackendClient on request by taking one value from each of eight dependency providers
 * and handing them, with a fixed NetworkModule, to the module's production backend client method.
 * get() resolves the dependencies and delegates to the static provideApiClient, which rejects a
 * null result. create() is a static alternative to the constructor. Nothing is cached here, so
 * every get() call repeats the full resolution and the module call.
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

public final class ApiClientFactory implements Factory<BackendClient> {
    private final Provider<AnalyticsParams> analyticsEventsProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<AppInfo2> commonCoreProvider;
    private final Provider<ClientCredentialsRepository> credentialsProvider;
    private final Provider<LocaleInfo> environmentProvider;
    private final Provider<FrontendUrls> networkProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ResponseParser> requestProvider;
    /**
     * Held directly rather than through a Provider, so every get() call goes to this same module
     * instance.
     */
    private final NetworkModule module;

    /**
     * Only stores the providers and calls none of them, so a failing dependency shows up at the
     * first get() rather than here. The parameter order differs from the field declaration order,
     * so callers must pass arguments in the order listed here.
     */
    public ApiClientFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<FrontendUrls> networkProvider, Provider<ResponseParser> requestProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsParams> analyticsEventsProvider, Provider<LocaleInfo> environmentProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider) {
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
        // Java evaluates the arguments left to right, so the OkHttpClient provider is queried
        // first and the credentials provider last. If any provider throws, the module method is
        // never reached.
        return provideApiClient(this.module, this.okHttpClientProvider.get(), this.networkProvider.get(), this.requestProvider.get(), this.analyticsProvider.get(), this.analyticsEventsProvider.get(), this.environmentProvider.get(), this.commonCoreProvider.get(), this.credentialsProvider.get());
    }

    public static ApiClientFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<FrontendUrls> networkProvider, Provider<ResponseParser> requestProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsParams> analyticsEventsProvider, Provider<LocaleInfo> environmentProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider) {
        return new ApiClientFactory(module, okHttpClientProvider, networkProvider, requestProvider, analyticsProvider, analyticsEventsProvider, environmentProvider, commonCoreProvider, credentialsProvider);
    }

    /**
     * Takes dependencies that are already resolved, so it can be called without a factory
     * instance. checkNotNullFromProvides throws a NullPointerException when the module returns
     * null, so this path never hands null to a caller.
     */
    public static BackendClient provideApiClient(NetworkModule module, OkHttpClient okHttpClient, FrontendUrls urlsProviderV2, ResponseParser requestV2, AnalyticsTracker analyticsTrackerV2, AnalyticsParams analyticsParams, LocaleInfo localeInfoV2, AppInfo2 commonCore, ClientCredentialsRepository clientCredentialsProviderV2) {
        return Preconditions.checkNotNullFromProvides(module.provideProductionBackendClient(okHttpClient, urlsProviderV2, requestV2, analyticsTrackerV2, analyticsParams, localeInfoV2, commonCore, clientCredentialsProviderV2));
    }
}
