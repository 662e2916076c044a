/*
 * Produces AuthorizeByXTokenRequest objects for Dagger from five providers: dispatchers, an
 * OkHttpRequestUseCase, a ResponseListener, an AuthorizeByXTokenRequestFactory and an AuthApi.
 * get() resolves every provider on each call and forwards the values, in constructor order, to
 * newInstance, which calls the request's constructor directly. Nothing is cached, so each get()
 * returns a new request. LoginRequestFactory2 in this package is a Factory for the
 * AuthorizeByXTokenRequestFactory type this class takes as its fourth dependency.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthApiFactory implements Factory<AuthorizeByXTokenRequest> {
    private final Provider<CoroutineDispatchers> coroutineContext;
    private final Provider<ResponseListener> coreConfig;
    private final Provider<AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory> firstProvider;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<AuthApi> secondProvider;

    /**
     * This parameter order is the order that newInstance and the AuthorizeByXTokenRequest
     * constructor expect. The fields are declared in another order, which has no effect on
     * behaviour.
     */
    public AuthApiFactory(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory> firstProvider,
        Provider<AuthApi> secondProvider
    ) {
        this.coroutineContext = coroutineContext;
        this.networkClient = networkClient;
        this.coreConfig = coreConfig;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static AuthApiFactory create(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory> firstProvider,
        Provider<AuthApi> secondProvider
    ) {
        return new AuthApiFactory(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    public static AuthorizeByXTokenRequest newInstance(
        CoroutineDispatchers coroutineContext,
        OkHttpRequestUseCase networkClient,
        ResponseListener coreConfig,
        AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory firstProvider,
        AuthApi secondProvider
    ) {
        return new AuthorizeByXTokenRequest(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    @Override
    public AuthorizeByXTokenRequest get() {
        // Providers are resolved left to right, so if one throws, the later ones are not called
        // and no request is built.
        return newInstance(coroutineContext.get(), networkClient.get(), coreConfig.get(), firstProvider.get(), secondProvider.get());
    }
}
