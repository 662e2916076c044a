/*
 * Assembles a CheckLinkageRequest from dispatchers, an OkHttpRequestUseCase, a ResponseListener
 * and a CheckLinkageRequest.RequestFactory. create() and the constructor only store the providers,
 * so nothing is resolved until get(). newInstance() serves callers that already hold the values.
 * Each get() constructs a new CheckLinkageRequest, so two calls give two distinct objects.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CheckLinkageRequest. It takes four providers, the last of which supplies
 * CheckLinkageRequest.RequestFactory.
 */
public final class CheckLinkageRequestFactory implements Factory<CheckLinkageRequest> {
    private final Provider<CoroutineDispatchers> coroutineContext;
    private final Provider<ResponseListener> coreConfig;
    /**
     * Filled from the constructor's fourth argument. CheckLinkageParamsFactory in this package is
     * a Factory that produces this type.
     */
    private final Provider<CheckLinkageRequest.RequestFactory> requestParams;
    private final Provider<OkHttpRequestUseCase> networkClient;

    public CheckLinkageRequestFactory(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<CheckLinkageRequest.RequestFactory> requestParams
    ) {
        this.coroutineContext = coroutineContext;
        this.networkClient = networkClient;
        this.coreConfig = coreConfig;
        this.requestParams = requestParams;
    }

    public static CheckLinkageRequestFactory create(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<CheckLinkageRequest.RequestFactory> requestParams
    ) {
        return new CheckLinkageRequestFactory(coroutineContext, networkClient, coreConfig, requestParams);
    }

    public static CheckLinkageRequest newInstance(
        CoroutineDispatchers coroutineContext,
        OkHttpRequestUseCase networkClient,
        ResponseListener coreConfig,
        CheckLinkageRequest.RequestFactory requestParams
    ) {
        return new CheckLinkageRequest(coroutineContext, networkClient, coreConfig, requestParams);
    }

    @Override
    public CheckLinkageRequest get() {
        // Arguments go in constructor order: dispatchers, network use case, listener, then request
        // factory.
        return newInstance(coroutineContext.get(), networkClient.get(), coreConfig.get(), requestParams.get());
    }
}
