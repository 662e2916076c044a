/*
 * Supplies SendAuthToTrackRequest objects for Dagger, assembling each from dispatchers, an
 * OkHttpRequestUseCase, a ResponseListener, a SendAuthToTrackRequest.SendAuthToTrackUseCase and an
 * ErrorMapper. The constructor and create() keep only providers. get() resolves all five in the
 * constructor's order and delegates to newInstance, which calls new, so every get() returns a
 * distinct request. SocialRequestFactory in this package is a Factory for the
 * SendAuthToTrackUseCase type.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ErrorMapper;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailingApiFactory implements Factory<SendAuthToTrackRequest> {
    private final Provider<CoroutineDispatchers> coroutineContext;
    private final Provider<ResponseListener> coreConfig;
    private final Provider<SendAuthToTrackRequest.SendAuthToTrackUseCase> firstProvider;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<ErrorMapper> secondProvider;

    /**
     * This parameter list fixes the meaning of each slot: firstProvider is the use case and
     * secondProvider the ErrorMapper, whatever order the fields are declared in.
     */
    public MailingApiFactory(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<SendAuthToTrackRequest.SendAuthToTrackUseCase> firstProvider,
        Provider<ErrorMapper> secondProvider
    ) {
        this.coroutineContext = coroutineContext;
        this.networkClient = networkClient;
        this.coreConfig = coreConfig;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static MailingApiFactory create(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<SendAuthToTrackRequest.SendAuthToTrackUseCase> firstProvider,
        Provider<ErrorMapper> secondProvider
    ) {
        return new MailingApiFactory(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    public static SendAuthToTrackRequest newInstance(
        CoroutineDispatchers coroutineContext,
        OkHttpRequestUseCase networkClient,
        ResponseListener coreConfig,
        SendAuthToTrackRequest.SendAuthToTrackUseCase firstProvider,
        ErrorMapper secondProvider
    ) {
        return new SendAuthToTrackRequest(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    @Override
    public SendAuthToTrackRequest get() {
        // If any provider throws, the ones after it in this argument list are not resolved and no
        // request is built.
        return newInstance(coroutineContext.get(), networkClient.get(), coreConfig.get(), firstProvider.get(), secondProvider.get());
    }
}
