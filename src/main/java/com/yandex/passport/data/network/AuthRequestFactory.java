/*
 * Supplies ExperimentsRequest instances for Dagger from five dependencies: coroutine dispatchers,
 * an OkHttpRequestUseCase, a ResponseListener, an ExperimentsRequest.ResponseTransformer and an
 * ExperimentsRequest.ExperimentsBackendQuery. ResponseFactory and ProfileParamsFactory build the
 * last two types, so their factories fit the fourth and fifth create() parameters. get() resolves
 * every provider and newInstance calls the ExperimentsRequest constructor with the values in that
 * same order.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRequestFactory implements Factory<ExperimentsRequest> {
    private final Provider coroutineDispatchersProvider;
    private final Provider okHttpRequestUseCaseProvider;
    private final Provider responseListenerProvider;
    /**
     * Yields an ExperimentsRequest.ResponseTransformer; ResponseFactory.get() builds a fresh one
     * each time it is asked.
     */
    private final Provider responseTransformerProvider;
    /**
     * Yields an ExperimentsRequest.ExperimentsBackendQuery, which ProfileParamsFactory builds from
     * a BackendRequestCreator and a CommonBackendQuery.
     */
    private final Provider experimentsBackendQueryProvider;

    public AuthRequestFactory(Provider coroutineDispatchersProvider, Provider okHttpRequestUseCaseProvider, Provider responseListenerProvider, Provider responseTransformerProvider, Provider experimentsBackendQueryProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
        this.responseListenerProvider = responseListenerProvider;
        this.responseTransformerProvider = responseTransformerProvider;
        this.experimentsBackendQueryProvider = experimentsBackendQueryProvider;
    }

    public static AuthRequestFactory create(Provider<CoroutineDispatchers> provider, Provider<OkHttpRequestUseCase> provider2, Provider<ResponseListener> provider3, Provider<ExperimentsRequest.ResponseTransformer> provider4, Provider<ExperimentsRequest.ExperimentsBackendQuery> provider5) {
        return new AuthRequestFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ExperimentsRequest newInstance(CoroutineDispatchers coroutineDispatchers, OkHttpRequestUseCase okHttpRequestUseCase, ResponseListener responseListener, ExperimentsRequest.ResponseTransformer responseTransformer, ExperimentsRequest.ExperimentsBackendQuery experimentsBackendQuery) {
        return new ExperimentsRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, experimentsBackendQuery);
    }

    @Override // javax.inject.Provider
    public ExperimentsRequest get() {
        // Resolution follows field order, and every call ends in a new ExperimentsRequest; any
        // sharing comes only from how the providers themselves are bound.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (OkHttpRequestUseCase) this.okHttpRequestUseCaseProvider.get(), (ResponseListener) this.responseListenerProvider.get(), (ExperimentsRequest.ResponseTransformer) this.responseTransformerProvider.get(), (ExperimentsRequest.ExperimentsBackendQuery) this.experimentsBackendQueryProvider.get());
    }
}
