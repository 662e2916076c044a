/*
 * Creates an AuthClient through NetworkModule.provideTeamTestingFrontendClient from seven inputs:
 * the UI language, analytics params, a clock, frontend URLs, app info, client credentials and
 * client config. The providers stay unresolved until get(), which pulls all seven and passes them
 * to the static provideLoginClient. AuthClientFactory2 has the same inputs and output type but
 * calls provideTestingFrontendClient, so the module method called is the only difference.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsParams;
import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.common.Clock;
import com.yandex.passport.internal.config.ClientConfig;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.client.AuthClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginClientFactory implements Factory<AuthClient> {
    private final NetworkModule network;
    private final Provider<UiLanguage> uiLanguage;
    /**
     * This field holds AnalyticsParams, and commonEnvironment holds AppInfo2; match fields by
     * declared type, not name.
     */
    private final Provider<AnalyticsParams> analyticsLogger;
    private final Provider<Clock> clock;
    private final Provider<FrontendUrls> httpConfig;
    private final Provider<AppInfo2> commonEnvironment;
    private final Provider<ClientCredentialsRepository> credentialsStore;
    private final Provider<ClientConfig> clientConfig;

    /**
     * The constructor only keeps references; no dependency is built until get().
     */
    public LoginClientFactory(NetworkModule networkModule,
                              Provider<UiLanguage> provider,
                              Provider<AnalyticsParams> provider2,
                              Provider<Clock> provider3,
                              Provider<FrontendUrls> provider4,
                              Provider<AppInfo2> provider5,
                              Provider<ClientCredentialsRepository> provider6,
                              Provider<ClientConfig> provider7) {
        this.network = networkModule;
        this.uiLanguage = provider;
        this.analyticsLogger = provider2;
        this.clock = provider3;
        this.httpConfig = provider4;
        this.commonEnvironment = provider5;
        this.credentialsStore = provider6;
        this.clientConfig = provider7;
    }

    /**
     * Static counterpart of the constructor; the provider order must stay identical.
     */
    public static LoginClientFactory create(NetworkModule netwo, Provider<UiLanguage> provider,
                                            Provider<AnalyticsParams> provider2,
                                            Provider<Clock> provider3,
                                            Provider<FrontendUrls> provider4,
                                            Provider<AppInfo2> provider5,
                                            Provider<ClientCredentialsRepository> provider6,
                                            Provider<ClientConfig> provider7) {
        return new LoginClientFactory(netwo, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Takes resolved values and forwards them unchanged, in order, to the module's team-testing
     * frontend-client method.
     */
    public static AuthClient provideLoginClient(NetworkModule networkModule,
                                                UiLanguage uiLanguage,
                                                AnalyticsParams analyticsLogger,
                                                Clock clock,
                                                FrontendUrls httpConfig,
                                                AppInfo2 commonEnvironment,
                                                ClientCredentialsRepository credentialsStore,
                                                ClientConfig clientConfig) {
        // checkNotNullFromProvides throws if the module returns a null client.
        return Preconditions.checkNotNullFromProvides(networkModule.provideTeamTestingFrontendClient(uiLanguage,
                analyticsLogger,
                clock,
                httpConfig,
                commonEnvironment,
                credentialsStore,
                clientConfig));
    }

    @Override // javax.inject.Provider
    public AuthClient get() {
        // Providers resolve left to right, from uiLanguage to clientConfig, and nothing is cached
        // between calls.
        return provideLoginClient(this.network,
                this.uiLanguage.get(),
                this.analyticsLogger.get(),
                this.clock.get(),
                this.httpConfig.get(),
                this.commonEnvironment.get(),
                this.credentialsStore.get(),
                this.clientConfig.get());
    }
}
