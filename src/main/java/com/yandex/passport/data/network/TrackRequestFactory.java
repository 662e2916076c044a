/*
 * Supplies GetTrackFromMagicRequest instances for Dagger from five dependencies: coroutine
 * dispatchers, an OkHttpRequestUseCase, a ResponseListener, a
 * GetTrackFromMagicRequest.ResultTransformer and a GetTrackFromMagicRequest.CommitMagicRequest.
 * TrackParamsFactory builds the fourth type and TrackRequestBuilderFactory the fifth. get()
 * resolves all providers in field order and newInstance passes the values positionally to the
 * request constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackRequestFactory implements Factory<GetTrackFromMagicRequest> {
    private final Provider coroutineDispatchersProvider;
    private final Provider okHttpRequestUseCaseProvider;
    private final Provider responseListenerProvider;
    /**
     * Yields the GetTrackFromMagicRequest.ResultTransformer; TrackParamsFactory makes a new one
     * per get().
     */
    private final Provider resultTransformerProvider;
    /**
     * Yields the CommitMagicRequest, which TrackRequestBuilderFactory builds from a
     * BackendRequestCreator, a CommonBackendQuery and a HostDispatcher.
     */
    private final Provider commitMagicRequestProvider;

    public TrackRequestFactory(Provider coroutineDispatchersProvider, Provider okHttpRequestUseCaseProvider, Provider responseListenerProvider, Provider resultTransformerProvider, Provider commitMagicRequestProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
        this.responseListenerProvider = responseListenerProvider;
        this.resultTransformerProvider = resultTransformerProvider;
        this.commitMagicRequestProvider = commitMagicRequestProvider;
    }

    public static TrackRequestFactory create(Provider<CoroutineDispatchers> provider, Provider<OkHttpRequestUseCase> provider2, Provider<ResponseListener> provider3, Provider<GetTrackFromMagicRequest.ResultTransformer> provider4, Provider<GetTrackFromMagicRequest.CommitMagicRequest> provider5) {
        return new TrackRequestFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static GetTrackFromMagicRequest newInstance(CoroutineDispatchers coroutineDispatchers, OkHttpRequestUseCase okHttpRequestUseCase, ResponseListener responseListener, GetTrackFromMagicRequest.ResultTransformer resultTransformer, GetTrackFromMagicRequest.CommitMagicRequest commitMagicRequest) {
        return new GetTrackFromMagicRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, resultTransformer, commitMagicRequest);
    }

    @Override // javax.inject.Provider
    public GetTrackFromMagicRequest get() {
        // Each call resolves the five providers, casts them back to their types and returns a new
        // GetTrackFromMagicRequest.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (OkHttpRequestUseCase) this.okHttpRequestUseCaseProvider.get(), (ResponseListener) this.responseListenerProvider.get(), (GetTrackFromMagicRequest.ResultTransformer) this.resultTransformerProvider.get(), (GetTrackFromMagicRequest.CommitMagicRequest) this.commitMagicRequestProvider.get());
    }
}
