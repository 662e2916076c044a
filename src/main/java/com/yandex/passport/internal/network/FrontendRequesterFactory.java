/*
 * Builds a NetworkConfig from a FrontendUrls and an EnvironmentDataMapper for dependency
 * injection. get() reads both providers on each call and passes the cast values to newInstance, so
 * every call yields a new NetworkConfig.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrontendRequesterFactory implements Factory {
    private final Provider urlsProvider;
    private final Provider mapperProvider;

    public FrontendRequesterFactory(Provider provider, Provider provider2) {
        this.urlsProvider = provider;
        this.mapperProvider = provider2;
    }

    public static FrontendRequesterFactory create(Provider provider, Provider provider2) {
        return new FrontendRequesterFactory(provider, provider2);
    }

    /**
     * Static path for callers that already hold both dependencies; get() goes through it as well.
     */
    public static NetworkConfig newInstance(FrontendUrls frontendUrls, EnvironmentDataMapper environmentDataMapper) {
        return new NetworkConfig(frontendUrls, environmentDataMapper);
    }

    @Override
    public NetworkConfig get() {
        return newInstance((FrontendUrls) urlsProvider.get(), (EnvironmentDataMapper) mapperProvider.get());
    }
}
