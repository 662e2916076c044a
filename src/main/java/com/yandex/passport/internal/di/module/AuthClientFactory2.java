/*
 * Creates an AuthClient through NetworkModule.provideTestingFrontendClient from seven inputs: the
 * UI language, analytics params, a clock, frontend URLs, app info, client credentials and client
 * config. The providers stay unresolved until get(), which pulls all seven and hands them to the
 * static provideAuthClient. LoginClientFactory takes the same seven inputs but calls
 * provideTeamTestingFrontendClient instead, so keep both parameter lists in step.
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

public final class AuthClientFactory2 implements Factory<AuthClient> {
    private final NetworkModule network;
    private final Provider<UiLanguage> uiLanguage;
    /**
     * This field holds AnalyticsParams, and commonEnvironment holds AppInfo2; go by the declared
     * types rather than the names.
     */
    private final Provider<AnalyticsParams> analyticsLogger;
    private final Provider<Clock> clock;
    private final Provider<FrontendUrls> httpConfig;
    private final Provider<AppInfo2> commonEnvironment;
    private final Provider<ClientCredentialsRepository> credentialsStore;
    private final Provider<ClientConfig> clientConfig;

    /**
     * Stores the module and providers only; nothing is resolved here.
     */
    public AuthClientFactory2(NetworkModule networkModule,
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
     * Static counterpart of the constructor; the parameter order must match it exactly.
     */
    public static AuthClientFactory2 create(NetworkModule netwo, Provider<UiLanguage> provider,
                                            Provider<AnalyticsParams> provider2,
                                            Provider<Clock> provider3,
                                            Provider<FrontendUrls> provider4,
                                            Provider<AppInfo2> provider5,
                                            Provider<ClientCredentialsRepository> provider6,
                                            Provider<ClientConfig> provider7) {
        return new AuthClientFactory2(netwo, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Takes resolved values and passes them in the same order to the module's testing
     * frontend-client method.
     */
    public static AuthClient provideAuthClient(NetworkModule networkModule,
                                               UiLanguage uiLanguage,
                                               AnalyticsParams analyticsLogger,
                                               Clock clock,
                                               FrontendUrls httpConfig,
                                               AppInfo2 commonEnvironment,
                                               ClientCredentialsRepository credentialsStore,
                                               ClientConfig clientConfig) {
        // checkNotNullFromProvides rejects a null client from the module by throwing.
        return Preconditions.checkNotNullFromProvides(networkModule.provideTestingFrontendClient(uiLanguage,
                analyticsLogger,
                clock,
                httpConfig,
                commonEnvironment,
                credentialsStore,
                clientConfig));
    }

    @Override // javax.inject.Provider
    public AuthClient get() {
        // The seven providers resolve left to right, starting with uiLanguage. Nothing is cached,
        // so each get() reaches the module again.
        return provideAuthClient(this.network,
                this.uiLanguage.get(),
                this.analyticsLogger.get(),
                this.clock.get(),
                this.httpConfig.get(),
                this.commonEnvironment.get(),
                this.credentialsStore.get(),
                this.clientConfig.get());
    }
}
