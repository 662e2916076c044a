/*
 * Builds GetDeviceCodeRequest objects for Dagger from six providers: dispatchers, an
 * OkHttpRequestUseCase, a ResponseListener and three GetDeviceCodeRequest helpers (a
 * DeviceCodeRequestSender, a ResponseParser and a ResultTransformer). Each get() resolves all six
 * and passes them through newInstance to the request's constructor, so a new request is returned
 * per call. In this package, OtpParamsFactory, PhoneRequestConfigFactory and
 * PhoneParamsConfigFactory are Factory classes for those three helper types, in that order.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpApiFactory implements Factory<GetDeviceCodeRequest> {
    private final Provider<CoroutineDispatchers> coroutineContext;
    private final Provider<ResponseListener> coreConfig;
    /**
     * Declared before firstProvider, but it is filled from the constructor's fifth argument; field
     * order has no effect on behaviour.
     */
    private final Provider<GetDeviceCodeRequest.ResponseParser> secondProvider;
    private final Provider<GetDeviceCodeRequest.DeviceCodeRequestSender> firstProvider;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<GetDeviceCodeRequest.ResultTransformer> thirdProvider;

    /**
     * The three helper providers are numbered by constructor position: first is the sender, second
     * the parser, third the transformer. The three Provider types differ, so passing two of them
     * in swapped slots will not compile.
     */
    public OtpApiFactory(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<GetDeviceCodeRequest.DeviceCodeRequestSender> firstProvider,
        Provider<GetDeviceCodeRequest.ResponseParser> secondProvider,
        Provider<GetDeviceCodeRequest.ResultTransformer> thirdProvider
    ) {
        this.coroutineContext = coroutineContext;
        this.networkClient = networkClient;
        this.coreConfig = coreConfig;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static OtpApiFactory create(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<GetDeviceCodeRequest.DeviceCodeRequestSender> firstProvider,
        Provider<GetDeviceCodeRequest.ResponseParser> secondProvider,
        Provider<GetDeviceCodeRequest.ResultTransformer> thirdProvider
    ) {
        return new OtpApiFactory(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider, thirdProvider);
    }

    public static GetDeviceCodeRequest newInstance(
        CoroutineDispatchers coroutineContext,
        OkHttpRequestUseCase networkClient,
        ResponseListener coreConfig,
        GetDeviceCodeRequest.DeviceCodeRequestSender firstProvider,
        GetDeviceCodeRequest.ResponseParser secondProvider,
        GetDeviceCodeRequest.ResultTransformer thirdProvider
    ) {
        return new GetDeviceCodeRequest(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider, thirdProvider);
    }

    @Override
    public GetDeviceCodeRequest get() {
        // The argument order mirrors the GetDeviceCodeRequest constructor as newInstance calls it.
        return newInstance(coroutineContext.get(), networkClient.get(), coreConfig.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
