/*
 * Builds PhoneConfirmationUseCase objects for Dagger from dispatchers, an OkHttpRequestUseCase, a
 * ResponseListener, a PhoneConfirmationResultTransformer and a PhoneConfirmationRequestExecutor.
 * get() resolves the five providers on every call and passes the values to newInstance, which
 * constructs a new use case each time; create() only wraps the providers. PhoneConfigFactory and
 * OtpRequestFactory in this package are Factory classes for the transformer and executor types.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneApiFactory implements Factory<PhoneConfirmationUseCase> {
    private final Provider<CoroutineDispatchers> coroutineContext;
    private final Provider<ResponseListener> coreConfig;
    private final Provider<PhoneConfirmationUseCase.PhoneConfirmationResultTransformer> firstProvider;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor> secondProvider;

    /**
     * firstProvider carries the result transformer and secondProvider the request executor. The
     * constructor fixes this mapping, not the order in which the fields are declared.
     */
    public PhoneApiFactory(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<PhoneConfirmationUseCase.PhoneConfirmationResultTransformer> firstProvider,
        Provider<PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor> secondProvider
    ) {
        this.coroutineContext = coroutineContext;
        this.networkClient = networkClient;
        this.coreConfig = coreConfig;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PhoneApiFactory create(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<OkHttpRequestUseCase> networkClient,
        Provider<ResponseListener> coreConfig,
        Provider<PhoneConfirmationUseCase.PhoneConfirmationResultTransformer> firstProvider,
        Provider<PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor> secondProvider
    ) {
        return new PhoneApiFactory(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    public static PhoneConfirmationUseCase newInstance(
        CoroutineDispatchers coroutineContext,
        OkHttpRequestUseCase networkClient,
        ResponseListener coreConfig,
        PhoneConfirmationUseCase.PhoneConfirmationResultTransformer firstProvider,
        PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor secondProvider
    ) {
        return new PhoneConfirmationUseCase(coroutineContext, networkClient, coreConfig, firstProvider, secondProvider);
    }

    @Override
    public PhoneConfirmationUseCase get() {
        // Values are fetched on every call, so the factory holds no dependency between calls
        // except through its providers.
        return newInstance(coroutineContext.get(), networkClient.get(), coreConfig.get(), firstProvider.get(), secondProvider.get());
    }
}
