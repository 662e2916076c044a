/*
 * Supplies UpdateAvatarRequest instances for Dagger from five dependencies: coroutine dispatchers,
 * an OkHttpRequestUseCase, a ResponseListener, an UpdateAvatarRequest.RequestExecutor and an
 * AuthApi. SessionParamsFactory builds the executor type expected by the fourth provider. get()
 * resolves every provider in field order and newInstance passes the values positionally to the
 * UpdateAvatarRequest constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRequestFactory implements Factory<UpdateAvatarRequest> {
    private final Provider coroutineDispatchersProvider;
    private final Provider okHttpRequestUseCaseProvider;
    private final Provider responseListenerProvider;
    /**
     * Yields the UpdateAvatarRequest.RequestExecutor; stored untyped and cast back in get().
     */
    private final Provider requestExecutorProvider;
    private final Provider authApiProvider;

    public SessionRequestFactory(Provider coroutineDispatchersProvider, Provider okHttpRequestUseCaseProvider, Provider responseListenerProvider, Provider requestExecutorProvider, Provider authApiProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
        this.responseListenerProvider = responseListenerProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.authApiProvider = authApiProvider;
    }

    public static SessionRequestFactory create(Provider<CoroutineDispatchers> provider, Provider<OkHttpRequestUseCase> provider2, Provider<ResponseListener> provider3, Provider<UpdateAvatarRequest.RequestExecutor> provider4, Provider<AuthApi> provider5) {
        return new SessionRequestFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Direct construction path for when all five dependencies are already in hand; it adds no
     * defaults or checks.
     */
    public static UpdateAvatarRequest newInstance(CoroutineDispatchers coroutineDispatchers, OkHttpRequestUseCase okHttpRequestUseCase, ResponseListener responseListener, UpdateAvatarRequest.RequestExecutor requestExecutor, AuthApi authApi) {
        return new UpdateAvatarRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, requestExecutor, authApi);
    }

    @Override // javax.inject.Provider
    public UpdateAvatarRequest get() {
        // Each call resolves all five providers and returns a new UpdateAvatarRequest.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (OkHttpRequestUseCase) this.okHttpRequestUseCaseProvider.get(), (ResponseListener) this.responseListenerProvider.get(), (UpdateAvatarRequest.RequestExecutor) this.requestExecutorProvider.get(), (AuthApi) this.authApiProvider.get());
    }
}
