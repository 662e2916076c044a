/*
 * Builds a BackendClient through NetworkModule.provideTeamTestingBackendClient from eight inputs:
 * an OkHttpClient, frontend URLs, a response parser, an analytics tracker, analytics params,
 * locale info, app info and a client-credentials repository. get() resolves all eight providers
 * and forwards them to the static provideApiClient, which null-checks the module's result.
 * ApiClientFactory2 has the same inputs but calls provideTestingBackendClient. Keep the two
 * parameter lists in step when either changes.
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

public final class NetworkClientFactory implements Factory<BackendClient> {
    /**
     * The module instance is held directly, since its method is invoked on every get().
     */
    private final NetworkModule network;
    private final Provider<OkHttpClient> okHttpClient;
    private final Provider<FrontendUrls> httpConfig;
    /**
     * Field names here differ from their types: requestFactory holds ResponseParser,
     * analyticsLogger holds AnalyticsParams, passportSettings holds LocaleInfo and
     * commonEnvironment holds AppInfo2.
     */
    private final Provider<ResponseParser> requestFactory;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<AnalyticsParams> analyticsLogger;
    private final Provider<LocaleInfo> passportSettings;
    private final Provider<AppInfo2> commonEnvironment;
    private final Provider<ClientCredentialsRepository> credentialsStore;

    /**
     * Only stores references; no HTTP client or credential store is created here.
     */
    public NetworkClientFactory(NetworkModule networkModule,
                                Provider<OkHttpClient> provider,
                                Provider<FrontendUrls> provider2,
                                Provider<ResponseParser> provider3,
                                Provider<AnalyticsTracker> provider4,
                                Provider<AnalyticsParams> provider5,
                                Provider<LocaleInfo> provider6,
                                Provider<AppInfo2> provider7,
                                Provider<ClientCredentialsRepository> provider8) {
        this.network = networkModule;
        this.okHttpClient = provider;
        this.httpConfig = provider2;
        this.requestFactory = provider3;
        this.analyticsTracker = provider4;
        this.analyticsLogger = provider5;
        this.passportSettings = provider6;
        this.commonEnvironment = provider7;
        this.credentialsStore = provider8;
    }

    /**
     * Mirrors the constructor; the providers must keep its order.
     */
    public static NetworkClientFactory create(NetworkModule netwo, Provider<OkHttpClient> provider,

                                              Provider<FrontendUrls> provider2,
                                              Provider<ResponseParser> provider3,
                                              Provider<AnalyticsTracker> provider4,
                                              Provider<AnalyticsParams> provider5,
                                              Provider<LocaleInfo> provider6,
                                              Provider<AppInfo2> provider7,
                                              Provider<ClientCredentialsRepository> provider8) {
        return new NetworkClientFactory(netwo, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Static form for callers with resolved instances. It shares its name with the method in
     * ApiClientFactory2 but reaches the team-testing module method.
     */
    public static BackendClient provideApiClient(NetworkModule networkModule,
                                                 OkHttpClient okHttpClient,
                                                 FrontendUrls httpConfig,
                                                 ResponseParser requestFactory,
                                                 AnalyticsTracker analyticsTracker,
                                                 AnalyticsParams analyticsLogger,
                                                 LocaleInfo passportSettings,
                                                 AppInfo2 commonEnvironment,
                                                 ClientCredentialsRepository credentialsStore) {
        // checkNotNullFromProvides throws on a null client. The target backend is chosen inside
        // the module, not in this class.
        return Preconditions.checkNotNullFromProvides(networkModule.provideTeamTestingBackendClient(okHttpClient,
                httpConfig,
                requestFactory,
                analyticsTracker,
                analyticsLogger,
                passportSettings,
                commonEnvironment,
                credentialsStore));
    }

    @Override // javax.inject.Provider
    public BackendClient get() {
        // Arguments resolve left to right, from okHttpClient to credentialsStore. Each get()
        // repeats every lookup and the module call.
        return provideApiClient(this.network,
                this.okHttpClient.get(),
                this.httpConfig.get(),
                this.requestFactory.get(),
                this.analyticsTracker.get(),
                this.analyticsLogger.get(),
                this.passportSettings.get(),
                this.commonEnvironment.get(),
                this.credentialsStore.get());
    }
}
