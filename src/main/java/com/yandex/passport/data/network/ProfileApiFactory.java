/*
 * Supplies GetConfigRequest objects for Dagger from dispatchers, an OkHttpRequestUseCase, a
 * ResponseListener, a GetConfigRequest.ConfigResponseParser and a
 * GetConfigRequest.ConfigRequestExecutor. The constructor and create() keep the five providers.
 * Each get() resolves them in constructor order and calls newInstance, which builds a new request.
 * LinkageConfigFactory and UserInfoRequestFactory in this package are Factory classes for the
 * parser and executor types.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileApiFactory implements Factory<GetConfigRequest> {
    private final Provider<CoroutineDispatchers> coroutineContext;
    private final Provider<ResponseListener> coreConfig;
    private final Provider<GetConfigRequest.ConfigResponseParser> firstProvider;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<GetConfigRequest.ConfigRequestExecutor> secondProvider;

    /**
     * firstProvider is the response parser and secondProvider the request executor. The field
     * declarations list them in another order, which does not matter because each is assigned by
     * name.
     */
    public ProfileApiFactory(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<GetConfigRequest.ConfigResponseParser> firstProvider,
        Provider<GetConfigRequest.ConfigRequestExecutor> secondProvider
    ) {
        this.coroutineContext = coroutineContext;
        this.networkClient = networkClient;
        this.coreConfig = coreConfig;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ProfileApiFactory create(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<GetConfigRequest.ConfigResponseParser> firstProvider,
        Provider<GetConfigRequest.ConfigRequestExecutor> secondProvider
    ) {
        return new ProfileApiFactory(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    public static GetConfigRequest newInstance(
        CoroutineDispatchers coroutineContext,
        OkHttpRequestUseCase networkClient,
        ResponseListener coreConfig,
        GetConfigRequest.ConfigResponseParser firstProvider,
        GetConfigRequest.ConfigRequestExecutor secondProvider
    ) {
        return new GetConfigRequest(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    @Override
    public GetConfigRequest get() {
        // A provider that throws stops resolution of the providers after it in this call.
        return newInstance(coroutineContext.get(), networkClient.get(), coreConfig.get(), firstProvider.get(), secondProvider.get());
    }
}
