/*
 * Supplies GetBadgesSpecificationRequest instances for Dagger from five dependencies: coroutine
 * dispatchers, an OkHttpRequestUseCase, a ResponseListener, a
 * BadgesSpecificationResponseTransformer and a BadgesSpecificationRequestFactory. create() stores
 * typed providers, get() resolves each of them in field order, and newInstance passes the values
 * positionally to the GetBadgesSpecificationRequest constructor. No factory shown here produces
 * the two badge-specific types, so their providers come from the surrounding Dagger graph.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsRequestFactory implements Factory<GetBadgesSpecificationRequest> {
    private final Provider coroutineDispatchersProvider;
    private final Provider okHttpRequestUseCaseProvider;
    private final Provider responseListenerProvider;
    /**
     * Yields a GetBadgesSpecificationRequest.BadgesSpecificationResponseTransformer; kept as a raw
     * Provider and cast in get().
     */
    private final Provider badgesSpecificationResponseTransformerProvider;
    /**
     * Yields a GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory, the fifth
     * constructor argument.
     */
    private final Provider badgesSpecificationRequestFactoryProvider;

    public SmsRequestFactory(Provider coroutineDispatchersProvider, Provider okHttpRequestUseCaseProvider, Provider responseListenerProvider, Provider badgesSpecificationResponseTransformerProvider, Provider badgesSpecificationRequestFactoryProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
        this.responseListenerProvider = responseListenerProvider;
        this.badgesSpecificationResponseTransformerProvider = badgesSpecificationResponseTransformerProvider;
        this.badgesSpecificationRequestFactoryProvider = badgesSpecificationRequestFactoryProvider;
    }

    public static SmsRequestFactory create(Provider<CoroutineDispatchers> provider, Provider<OkHttpRequestUseCase> provider2, Provider<ResponseListener> provider3, Provider<GetBadgesSpecificationRequest.BadgesSpecificationResponseTransformer> provider4, Provider<GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory> provider5) {
        return new SmsRequestFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Usable without providers when the caller already holds all five dependencies; it only
     * forwards them to the constructor in the given order.
     */
    public static GetBadgesSpecificationRequest newInstance(CoroutineDispatchers coroutineDispatchers, OkHttpRequestUseCase okHttpRequestUseCase, ResponseListener responseListener, GetBadgesSpecificationRequest.BadgesSpecificationResponseTransformer badgesSpecificationResponseTransformer, GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory badgesSpecificationRequestFactory) {
        return new GetBadgesSpecificationRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, badgesSpecificationResponseTransformer, badgesSpecificationRequestFactory);
    }

    @Override // javax.inject.Provider
    public GetBadgesSpecificationRequest get() {
        // Five lookups and casts per call produce one new GetBadgesSpecificationRequest; whether
        // its dependencies are shared between calls depends only on how the providers are bound.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (OkHttpRequestUseCase) this.okHttpRequestUseCaseProvider.get(), (ResponseListener) this.responseListenerProvider.get(), (GetBadgesSpecificationRequest.BadgesSpecificationResponseTransformer) this.badgesSpecificationResponseTransformerProvider.get(), (GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory) this.badgesSpecificationRequestFactoryProvider.get());
    }
}
