/*
 * Dagger factory that builds a NetworkConnectionTracker from a NetworkClient, an OkHttpClient and
 * CoroutineDispatchers.
 */
package com.yandex.messaging.internal.net;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class RequestFactoryProvider implements Factory<NetworkConnectionTracker> {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<CoroutineDispatchers> ioProvider;
    private final Provider<NetworkClient> sourceProvider;

    /**
     * Providers map by position: first to NetworkClient, second to OkHttpClient, third to
     * CoroutineDispatchers, the same order newInstance and the tracker constructor take.
     */
    private RequestFactoryProvider(Provider<NetworkClient> provider, Provider<OkHttpClient> provider2, Provider<CoroutineDispatchers> provider3) {
        this.sourceProvider = provider;
        this.clientProvider = provider2;
        this.ioProvider = provider3;
    }

    public static RequestFactoryProvider create(Provider<NetworkClient> provider, Provider<OkHttpClient> provider2, Provider<CoroutineDispatchers> provider3) {
        return new RequestFactoryProvider(provider, provider2, provider3);
    }

    /**
     * Lets callers that already hold the three dependencies skip the providers.
     */
    public static NetworkConnectionTracker newInstance(NetworkClient networkClient, OkHttpClient okHttpClient, CoroutineDispatchers coroutineDispatchers) {
        return new NetworkConnectionTracker(networkClient, okHttpClient, coroutineDispatchers);
    }

    @Override // javax.inject.Provider
    public NetworkConnectionTracker get() {
        // Resolves all three providers on each call and returns a new NetworkConnectionTracker
        // every time, with no caching in this factory.
        return newInstance(this.sourceProvider.get(), this.clientProvider.get(), this.ioProvider.get());
    }
}
