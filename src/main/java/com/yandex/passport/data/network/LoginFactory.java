/*
 * Supplies ValidatePhoneNumberRequest instances for Dagger from five dependencies: coroutine
 * dispatchers, an OkHttpRequestUseCase, a ResponseListener, a
 * ValidatePhoneNumberRequest.ResultTransformer and a ValidatePhoneNumberRequest.RequestFactory.
 * PhoneFactory builds the fourth type and AuthParamsFactory the fifth, so those factories can feed
 * this one. get() resolves all five providers in field order and newInstance passes them
 * positionally to the request constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginFactory implements Factory<ValidatePhoneNumberRequest> {
    private final Provider coroutineDispatchersProvider;
    private final Provider okHttpRequestUseCaseProvider;
    private final Provider responseListenerProvider;
    /**
     * Yields the ValidatePhoneNumberRequest.ResultTransformer; PhoneFactory makes a new one per
     * get().
     */
    private final Provider resultTransformerProvider;
    /**
     * Yields the ValidatePhoneNumberRequest.RequestFactory that newInstance receives as
     * validatePhoneNumberCall; AuthParamsFactory builds it from a BackendRequestCreator and a
     * CommonBackendQuery.
     */
    private final Provider validatePhoneNumberCallProvider;

    public LoginFactory(Provider coroutineDispatchersProvider, Provider okHttpRequestUseCaseProvider, Provider responseListenerProvider, Provider resultTransformerProvider, Provider validatePhoneNumberCallProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
        this.responseListenerProvider = responseListenerProvider;
        this.resultTransformerProvider = resultTransformerProvider;
        this.validatePhoneNumberCallProvider = validatePhoneNumberCallProvider;
    }

    public static LoginFactory create(Provider<CoroutineDispatchers> provider, Provider<OkHttpRequestUseCase> provider2, Provider<ResponseListener> provider3, Provider<ValidatePhoneNumberRequest.ResultTransformer> provider4, Provider<ValidatePhoneNumberRequest.RequestFactory> provider5) {
        return new LoginFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ValidatePhoneNumberRequest newInstance(CoroutineDispatchers coroutineDispatchers, OkHttpRequestUseCase okHttpRequestUseCase, ResponseListener responseListener, ValidatePhoneNumberRequest.ResultTransformer resultTransformer, ValidatePhoneNumberRequest.RequestFactory validatePhoneNumberCall) {
        return new ValidatePhoneNumberRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, resultTransformer, validatePhoneNumberCall);
    }

    @Override // javax.inject.Provider
    public ValidatePhoneNumberRequest get() {
        // Every call builds a new ValidatePhoneNumberRequest from freshly resolved dependencies;
        // the casts rely on the typed create() having supplied the providers.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (OkHttpRequestUseCase) this.okHttpRequestUseCaseProvider.get(), (ResponseListener) this.responseListenerProvider.get(), (ValidatePhoneNumberRequest.ResultTransformer) this.resultTransformerProvider.get(), (ValidatePhoneNumberRequest.RequestFactory) this.validatePhoneNumberCallProvider.get());
    }
}
