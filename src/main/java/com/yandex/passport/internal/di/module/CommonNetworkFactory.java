/*
 * Produces a CommonNetworkApi from coroutine dispatchers and an OkHttpClient via the module's
 * provideNetworkHelper. get() resolves both providers on each call and delegates to the static
 * provideCommonNetwork, which refuses a null result. The CommonNetworkApi it yields is the type
 * NetworkTransportFactory takes as input, so that factory's output depends on this one's.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.CommonNetworkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CommonNetworkFactory implements Factory<CommonNetworkApi> {
    private final Provider<CoroutineDispatchers> coroutineContextProvider;
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * The dispatchers come before the OkHttpClient here, which is also the order in which get()
     * resolves them.
     */
    public CommonNetworkFactory(NetworkModule module, Provider<CoroutineDispatchers> coroutineContextProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.coroutineContextProvider = coroutineContextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override // javax.inject.Provider
    public CommonNetworkApi get() {
        // The dispatchers are resolved before the OkHttpClient. If the dispatcher provider throws,
        // no OkHttpClient is requested.
        return provideCommonNetwork(this.module, this.coroutineContextProvider.get(), this.okHttpClientProvider.get());
    }

    public static CommonNetworkFactory create(NetworkModule module, Provider<CoroutineDispatchers> coroutineContextProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new CommonNetworkFactory(module, coroutineContextProvider, okHttpClientProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if provideNetworkHelper returns null;
     * otherwise the helper is returned unchanged.
     */
    public static CommonNetworkApi provideCommonNetwork(NetworkModule module, CoroutineDispatchers coroutineContext, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(module.provideNetworkHelper(coroutineContext, okHttpClient));
    }
}
