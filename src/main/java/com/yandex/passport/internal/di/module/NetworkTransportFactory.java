/*
 * Produces an OkHttpRequestUseCase from coroutine dispatchers and a CommonNetworkApi via the
 * module's provideNetworkUseCase. It consumes the CommonNetworkApi type that CommonNetworkFactory
 * builds, so it sits one step further down the same chain. get() resolves both providers on each
 * call and passes them to the static provideNetworkTransport, which throws on a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.CommonNetworkApi;
import com.yandex.passport.common.network.OkHttpRequestUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkTransportFactory implements Factory<OkHttpRequestUseCase> {
    private final Provider<CoroutineDispatchers> coroutineContextProvider;
    private final Provider<CommonNetworkApi> commonNetworkProvider;
    private final NetworkModule module;

    /**
     * Dispatchers come before the CommonNetworkApi here, which is also the order in which get()
     * resolves them.
     */
    public NetworkTransportFactory(NetworkModule module, Provider<CoroutineDispatchers> coroutineContextProvider, Provider<CommonNetworkApi> commonNetworkProvider) {
        this.module = module;
        this.coroutineContextProvider = coroutineContextProvider;
        this.commonNetworkProvider = commonNetworkProvider;
    }

    @Override // javax.inject.Provider
    public OkHttpRequestUseCase get() {
        // The dispatchers are resolved first. If the CommonNetworkApi provider then throws, the
        // dispatcher value is discarded and no use case is built.
        return provideNetworkTransport(this.module, this.coroutineContextProvider.get(), this.commonNetworkProvider.get());
    }

    public static NetworkTransportFactory create(NetworkModule module, Provider<CoroutineDispatchers> coroutineContextProvider, Provider<CommonNetworkApi> commonNetworkProvider) {
        return new NetworkTransportFactory(module, coroutineContextProvider, commonNetworkProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException when provideNetworkUseCase returns
     * null.
     */
    public static OkHttpRequestUseCase provideNetworkTransport(NetworkModule module, CoroutineDispatchers coroutineContext, CommonNetworkApi commonNetwork) {
        return Preconditions.checkNotNullFromProvides(module.provideNetworkUseCase(coroutineContext, commonNetwork));
    }
}
