/*
 * Produces FrontendUrls from a NetworkRequestConfig via the module's bindRequestFactory.
 * FrontendUrls is the type the client factories in this package take as an input. get()
 * re-resolves the config on every call, and the static provideNetworkApi throws rather than return
 * null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.NetworkRequestConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkApiFactory implements Factory<FrontendUrls> {
    private final NetworkModule module;
    private final Provider<NetworkRequestConfig> networkRequestProvider;

    public NetworkApiFactory(NetworkModule module, Provider<NetworkRequestConfig> networkRequestProvider) {
        this.module = module;
        this.networkRequestProvider = networkRequestProvider;
    }

    @Override // javax.inject.Provider
    public FrontendUrls get() {
        // The config is fetched from its provider on each call, so a changed config is seen by the
        // next call.
        return provideNetworkApi(this.module, this.networkRequestProvider.get());
    }

    public static NetworkApiFactory create(NetworkModule module, Provider<NetworkRequestConfig> networkRequestProvider) {
        return new NetworkApiFactory(module, networkRequestProvider);
    }

    /**
     * A null from bindRequestFactory ends in a NullPointerException instead of being returned.
     */
    public static FrontendUrls provideNetworkApi(NetworkModule module, NetworkRequestConfig networkRequest) {
        return Preconditions.checkNotNullFromProvides(module.bindRequestFactory(networkRequest));
    }
}
