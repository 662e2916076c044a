/*
 * Supplies DisablePhonishRequest instances for Dagger from five dependencies: coroutine
 * dispatchers, an OkHttpRequestUseCase, a ResponseListener, a DisablePhonishRequestExecutor and an
 * AuthApi. create() stores the typed providers, get() resolves each one, and newInstance passes
 * the values positionally to the DisablePhonishRequest constructor. AccountInfoFactory builds
 * exactly the executor type that the fourth provider must yield.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRequestFactory implements Factory<DisablePhonishRequest> {
    private final Provider coroutineDispatchersProvider;
    private final Provider okHttpRequestUseCaseProvider;
    private final Provider responseListenerProvider;
    /**
     * Yields the DisablePhonishRequestExecutor; stored untyped like the others and cast back in
     * get().
     */
    private final Provider executorProvider;
    private final Provider authApiProvider;

    public AccountRequestFactory(Provider coroutineDispatchersProvider, Provider okHttpRequestUseCaseProvider, Provider responseListenerProvider, Provider executorProvider, Provider authApiProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
        this.responseListenerProvider = responseListenerProvider;
        this.executorProvider = executorProvider;
        this.authApiProvider = authApiProvider;
    }

    public static AccountRequestFactory create(Provider<CoroutineDispatchers> provider, Provider<OkHttpRequestUseCase> provider2, Provider<ResponseListener> provider3, Provider<DisablePhonishRequest.DisablePhonishRequestExecutor> provider4, Provider<AuthApi> provider5) {
        return new AccountRequestFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Usable without any providers when all five dependencies are already at hand; it adds no
     * checks or defaults.
     */
    public static DisablePhonishRequest newInstance(CoroutineDispatchers coroutineDispatchers, OkHttpRequestUseCase okHttpRequestUseCase, ResponseListener responseListener, DisablePhonishRequest.DisablePhonishRequestExecutor disablePhonishRequestExecutor, AuthApi authApi) {
        return new DisablePhonishRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, disablePhonishRequestExecutor, authApi);
    }

    @Override // javax.inject.Provider
    public DisablePhonishRequest get() {
        // Each call resolves all five providers and builds a new DisablePhonishRequest, so sharing
        // depends only on how the providers are bound.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (OkHttpRequestUseCase) this.okHttpRequestUseCaseProvider.get(), (ResponseListener) this.responseListenerProvider.get(), (DisablePhonishRequest.DisablePhonishRequestExecutor) this.executorProvider.get(), (AuthApi) this.authApiProvider.get());
    }
}
