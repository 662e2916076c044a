/*
 * Builds an AuthClient from the same six inputs as ClientFactory plus a ClientConfig, and passes
 * all seven to the module's provideRcFrontendClient. get() requests a value from every provider on
 * each call and hands them to the static provideClientWithConfig, which throws instead of
 * returning null. create() is equivalent to the constructor. No client is stored here, so repeated
 * get() calls repeat the module call.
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

public final class ClientWithConfigFactory implements Factory<AuthClient> {
    private final Provider<AnalyticsParams> analyticsProvider;
    private final Provider<AppInfo2> commonCoreProvider;
    private final Provider<Clock> commonProvider;
    private final Provider<ClientConfig> configProvider;
    private final Provider<ClientCredentialsRepository> credentialsProvider;
    private final Provider<UiLanguage> langProvider;
    /**
     * The single module instance behind every client this factory builds.
     */
    private final NetworkModule module;
    private final Provider<FrontendUrls> networkProvider;

    /**
     * The ClientConfig provider comes last, after credentials, so positional callers must append
     * it rather than follow the field order. No provider is called here.
     */
    public ClientWithConfigFactory(NetworkModule module, Provider<UiLanguage> langProvider, Provider<AnalyticsParams> analyticsProvider, Provider<Clock> commonProvider, Provider<FrontendUrls> networkProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider, Provider<ClientConfig> configProvider) {
        this.module = module;
        this.langProvider = langProvider;
        this.analyticsProvider = analyticsProvider;
        this.commonProvider = commonProvider;
        this.networkProvider = networkProvider;
        this.commonCoreProvider = commonCoreProvider;
        this.credentialsProvider = credentialsProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public AuthClient get() {
        // The config provider is queried last, after the other six. An exception from any earlier
        // provider means it is never queried and no client is built.
        return provideClientWithConfig(this.module, this.langProvider.get(), this.analyticsProvider.get(), this.commonProvider.get(), this.networkProvider.get(), this.commonCoreProvider.get(), this.credentialsProvider.get(), this.configProvider.get());
    }

    public static ClientWithConfigFactory create(NetworkModule module, Provider<UiLanguage> langProvider, Provider<AnalyticsParams> analyticsProvider, Provider<Clock> commonProvider, Provider<FrontendUrls> networkProvider, Provider<AppInfo2> commonCoreProvider, Provider<ClientCredentialsRepository> credentialsProvider, Provider<ClientConfig> configProvider) {
        return new ClientWithConfigFactory(module, langProvider, analyticsProvider, commonProvider, networkProvider, commonCoreProvider, credentialsProvider, configProvider);
    }

    /**
     * Lets callers supply the seven resolved values directly. A null from provideRcFrontendClient
     * becomes a NullPointerException via checkNotNullFromProvides.
     */
    public static AuthClient provideClientWithConfig(NetworkModule module, UiLanguage langRepositoryV2, AnalyticsParams analyticsParams, Clock clock, FrontendUrls urlsProviderV2, AppInfo2 commonCore, ClientCredentialsRepository clientCredentialsProviderV2, ClientConfig config) {
        return Preconditions.checkNotNullFromProvides(module.provideRcFrontendClient(langRepositoryV2, analyticsParams, clock, urlsProviderV2, commonCore, clientCredentialsProviderV2, config));
    }
}
