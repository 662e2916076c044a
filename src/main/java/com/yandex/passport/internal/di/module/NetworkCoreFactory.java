/*
 * Produces a UrlBuilder from a NetworkConfig via the module's bindHttpCore. get() resolves the
 * config and delegates to the static provideNetworkCore on every call, with nothing cached. That
 * static method throws if the module returns null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.data.network.core.UrlBuilder;
import com.yandex.passport.internal.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkCoreFactory implements Factory<UrlBuilder> {
    private final NetworkModule module;
    private final Provider<NetworkConfig> networkConfigProvider;

    public NetworkCoreFactory(NetworkModule module, Provider<NetworkConfig> networkConfigProvider) {
        this.module = module;
        this.networkConfigProvider = networkConfigProvider;
    }

    @Override // javax.inject.Provider
    public UrlBuilder get() {
        // The NetworkConfig is requested anew each time before the module is called.
        return provideNetworkCore(this.module, this.networkConfigProvider.get());
    }

    public static NetworkCoreFactory create(NetworkModule module, Provider<NetworkConfig> networkConfigProvider) {
        return new NetworkCoreFactory(module, networkConfigProvider);
    }

    /**
     * Static path for an already-resolved NetworkConfig; checkNotNullFromProvides turns a null
     * result into a NullPointerException.
     */
    public static UrlBuilder provideNetworkCore(NetworkModule module, NetworkConfig networkConfig) {
        return Preconditions.checkNotNullFromProvides(module.bindHttpCore(networkConfig));
    }
}
