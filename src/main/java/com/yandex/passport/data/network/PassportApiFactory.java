/*
 * Assembles RevokeMasterTokenRequest objects for Dagger from seven providers: dispatchers, an
 * OkHttpRequestUseCase, a ResponseListener, a RevokeMasterTokenRequest.ResponseTransformer, a
 * RevokeMasterTokenRequest.ResultTransformer, a RevokeMasterTokenRequestFactory and an AuthApi.
 * The constructor and create() store providers only. get() resolves all seven in constructor order
 * and hands them to newInstance, which calls new, so each call returns a separate request. In this
 * package, PassportApiConfigFactory, ProfileConfigFactory and SessionRequestFactory2 are Factory
 * classes for the ResponseTransformer, ResultTransformer and RevokeMasterTokenRequestFactory
 * types.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportApiFactory implements Factory<RevokeMasterTokenRequest> {
    private final Provider<CoroutineDispatchers> coroutineContext;
    private final Provider<ResponseListener> coreConfig;
    private final Provider<RevokeMasterTokenRequest.ResponseTransformer> firstProvider;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<RevokeMasterTokenRequest.ResultTransformer> secondProvider;
    private final Provider<RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory> thirdProvider;
    private final Provider<AuthApi> fourthProvider;

    /**
     * Provider names are positional: firstProvider is the ResponseTransformer, secondProvider the
     * ResultTransformer, thirdProvider the request factory and fourthProvider the AuthApi. All
     * seven Provider types differ, so passing one in the wrong slot fails to compile.
     */
    public PassportApiFactory(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<RevokeMasterTokenRequest.ResponseTransformer> firstProvider,
        Provider<RevokeMasterTokenRequest.ResultTransformer> secondProvider,
        Provider<RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory> thirdProvider,
        Provider<AuthApi> fourthProvider
    ) {
        this.coroutineContext = coroutineContext;
        this.networkClient = networkClient;
        this.coreConfig = coreConfig;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static PassportApiFactory create(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<RevokeMasterTokenRequest.ResponseTransformer> firstProvider,
        Provider<RevokeMasterTokenRequest.ResultTransformer> secondProvider,
        Provider<RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory> thirdProvider,
        Provider<AuthApi> fourthProvider
    ) {
        return new PassportApiFactory(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static RevokeMasterTokenRequest newInstance(
        CoroutineDispatchers coroutineContext,
        OkHttpRequestUseCase networkClient,
        ResponseListener coreConfig,
        RevokeMasterTokenRequest.ResponseTransformer firstProvider,
        RevokeMasterTokenRequest.ResultTransformer secondProvider,
        RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory thirdProvider,
        AuthApi fourthProvider
    ) {
        return new RevokeMasterTokenRequest(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    @Override
    public RevokeMasterTokenRequest get() {
        // Resolution follows the argument list, so a provider that throws stops the later ones
        // from being called and no request is created.
        return newInstance(coroutineContext.get(), networkClient.get(), coreConfig.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
