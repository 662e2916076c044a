package com.yandex.messaging.internal.net.monitoring;

import com.yandex.messaging.MessengerEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a new adapter on every get call, with no caching.
 */
public final class NetworkStateAdapterFactory implements Factory {
    private final Provider provider;

    private NetworkStateAdapterFactory(Provider provider) {
        this.provider = provider;
    }

    public static NetworkStateAdapterFactory create(Provider provider) {
        return new NetworkStateAdapterFactory(provider);
    }

    /**
     * Static entry point so generated components can build the adapter without a factory instance.
     */
    public static NetworkStateAdapter provideNetworkStateAdapter(MessengerEnvironment messengerEnvironment) {
        return new NetworkStateAdapter(messengerEnvironment);
    }

    @Override
    public NetworkStateAdapter get() {
        // The provider must yield a MessengerEnvironment, or the cast throws ClassCastException.
        return provideNetworkStateAdapter((MessengerEnvironment) this.provider.get());
    }
}
