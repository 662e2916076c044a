/*
 * Supplies GetTrackPayloadRequest instances for Dagger from seven dependencies: coroutine
 * dispatchers, an OkHttpRequestUseCase, a ResponseListener, a ResponseTransformer, a
 * ResultTransformer, a RequestFactory and an AuthApi. The three GetTrackPayloadRequest helper
 * types are the ones that CaptchaFactory, EmailFactory and LoginParamsFactory build. create()
 * stores typed providers, get() resolves all of them in field order, and newInstance passes the
 * values positionally to the GetTrackPayloadRequest constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRequestFactory implements Factory<GetTrackPayloadRequest> {
    private final Provider coroutineDispatchersProvider;
    private final Provider okHttpRequestUseCaseProvider;
    private final Provider responseListenerProvider;
    /**
     * Yields a GetTrackPayloadRequest.ResponseTransformer, the type CaptchaFactory constructs
     * without inputs.
     */
    private final Provider responseTransformerProvider;
    /**
     * Yields a GetTrackPayloadRequest.ResultTransformer, the type EmailFactory constructs without
     * inputs.
     */
    private final Provider resultTransformerProvider;
    /**
     * Yields a GetTrackPayloadRequest.RequestFactory, which LoginParamsFactory builds from a
     * BackendRequestCreator and a CommonBackendQuery.
     */
    private final Provider requestFactoryProvider;
    private final Provider authApiProvider;

    public LoginRequestFactory(Provider coroutineDispatchersProvider, Provider okHttpRequestUseCaseProvider, Provider responseListenerProvider, Provider responseTransformerProvider, Provider resultTransformerProvider, Provider requestFactoryProvider, Provider authApiProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
        this.responseListenerProvider = responseListenerProvider;
        this.responseTransformerProvider = responseTransformerProvider;
        this.resultTransformerProvider = resultTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.authApiProvider = authApiProvider;
    }

    public static LoginRequestFactory create(Provider<CoroutineDispatchers> provider, Provider<OkHttpRequestUseCase> provider2, Provider<ResponseListener> provider3, Provider<GetTrackPayloadRequest.ResponseTransformer> provider4, Provider<GetTrackPayloadRequest.ResultTransformer> provider5, Provider<GetTrackPayloadRequest.RequestFactory> provider6, Provider<AuthApi> provider7) {
        return new LoginRequestFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Argument order must match create(): both transformers share no type, so a swap there would
     * fail to compile rather than mix them up silently.
     */
    public static GetTrackPayloadRequest newInstance(CoroutineDispatchers coroutineDispatchers, OkHttpRequestUseCase okHttpRequestUseCase, ResponseListener responseListener, GetTrackPayloadRequest.ResponseTransformer responseTransformer, GetTrackPayloadRequest.ResultTransformer resultTransformer, GetTrackPayloadRequest.RequestFactory requestFactory, AuthApi authApi) {
        return new GetTrackPayloadRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, resultTransformer, requestFactory, authApi);
    }

    @Override // javax.inject.Provider
    public GetTrackPayloadRequest get() {
        // Seven provider lookups per call, each followed by a cast, produce one new
        // GetTrackPayloadRequest.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (OkHttpRequestUseCase) this.okHttpRequestUseCaseProvider.get(), (ResponseListener) this.responseListenerProvider.get(), (GetTrackPayloadRequest.ResponseTransformer) this.responseTransformerProvider.get(), (GetTrackPayloadRequest.ResultTransformer) this.resultTransformerProvider.get(), (GetTrackPayloadRequest.RequestFactory) this.requestFactoryProvider.get(), (AuthApi) this.authApiProvider.get());
    }
}
