/*
 * Produces GetCookieByTokenRequest objects for Dagger from dispatchers, an OkHttpRequestUseCase, a
 * ResponseListener, a GetCookieByTokenRequest.RequestExecutor and an AuthApi. get() resolves all
 * five providers on every call and passes the values, in constructor order, to newInstance, which
 * builds a new request each time. SocialParamsFactory in this package is a Factory for the
 * RequestExecutor type.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialApiFactory implements Factory<GetCookieByTokenRequest> {
    private final Provider<CoroutineDispatchers> coroutineContext;
    private final Provider<ResponseListener> coreConfig;
    private final Provider<AuthApi> secondProvider;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<GetCookieByTokenRequest.RequestExecutor> firstProvider;

    /**
     * This parameter list gives each slot its meaning: firstProvider is the RequestExecutor and
     * secondProvider the AuthApi, even though the fields declare secondProvider first.
     */
    public SocialApiFactory(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<GetCookieByTokenRequest.RequestExecutor> firstProvider,
        Provider<AuthApi> secondProvider
    ) {
        this.coroutineContext = coroutineContext;
        this.networkClient = networkClient;
        this.coreConfig = coreConfig;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static SocialApiFactory create(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<GetCookieByTokenRequest.RequestExecutor> firstProvider,
        Provider<AuthApi> secondProvider
    ) {
        return new SocialApiFactory(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    public static GetCookieByTokenRequest newInstance(
        CoroutineDispatchers coroutineContext,
        OkHttpRequestUseCase networkClient,
        ResponseListener coreConfig,
        GetCookieByTokenRequest.RequestExecutor firstProvider,
        AuthApi secondProvider
    ) {
        return new GetCookieByTokenRequest(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    @Override
    public GetCookieByTokenRequest get() {
        // The get() calls run in the order of the argument list, not of the field declarations.
        return newInstance(coroutineContext.get(), networkClient.get(), coreConfig.get(), firstProvider.get(), secondProvider.get());
    }
}
