/*
 * Wires GetMasterTokenForwardByTrackRequest from six collaborators. get() resolves each provider
 * per call, casts it, and forwards the values to newInstance in constructor order. The
 * MasterTokenTransformer is the type TokenWrapperFactory builds with no dependencies. The
 * ExchangeUseCase is the type TokenUseCaseFactory builds from a BackendRequestCreator and a
 * CommonBackendQuery.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenForwardByTrackRequest. It is built from a MasterTokenTransformer and an
 * ExchangeUseCase rather than request and response transformers.
 */
public final class TokenProviderFactory implements Factory {
  private final Provider coroutineDispatchers;
  private final Provider okHttpRequestUseCase;
  private final Provider responseListener;
  /**
   * Supplies the MasterTokenTransformer; TokenWrapperFactory builds a new one on each of its get()
   * calls.
   */
  private final Provider masterTokenTransformer;
  /**
   * Supplies the ExchangeUseCase, which TokenUseCaseFactory constructs from a
   * BackendRequestCreator and a CommonBackendQuery.
   */
  private final Provider exchangeUseCase;
  private final Provider authApi;

  @Override
  public GetMasterTokenForwardByTrackRequest get() {
    // Every call resolves all six providers and builds a new request. A binding of the wrong class
    // fails with ClassCastException at its cast.
    return newInstance(
        (CoroutineDispatchers) coroutineDispatchers.get(),
        (OkHttpRequestUseCase) okHttpRequestUseCase.get(),
        (ResponseListener) responseListener.get(),
        (GetMasterTokenForwardByTrackRequest.MasterTokenTransformer) masterTokenTransformer.get(),
        (GetMasterTokenForwardByTrackRequest.ExchangeUseCase) exchangeUseCase.get(),
        (AuthApi) authApi.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public TokenProviderFactory(final Provider coroutineDispatchers,
      final Provider okHttpRequestUseCase,
      final Provider responseListener,
      final Provider masterTokenTransformer,
      final Provider exchangeUseCase,
      final Provider authApi) {
    super();
    this.coroutineDispatchers = coroutineDispatchers;
    this.okHttpRequestUseCase = okHttpRequestUseCase;
    this.responseListener = responseListener;
    this.masterTokenTransformer = masterTokenTransformer;
    this.exchangeUseCase = exchangeUseCase;
    this.authApi = authApi;
  }
  /**
   * Static mirror of the constructor, with the same argument order.
   */
  public static TokenProviderFactory create(final Provider coroutineDispatchers,
      final Provider okHttpRequestUseCase,
      final Provider responseListener,
      final Provider masterTokenTransformer,
      final Provider exchangeUseCase,
      final Provider authApi) {
    return new TokenProviderFactory(coroutineDispatchers, okHttpRequestUseCase, responseListener, masterTokenTransformer, exchangeUseCase, authApi);
  }
  /**
   * The argument order must match the GetMasterTokenForwardByTrackRequest constructor.
   */
  public static  GetMasterTokenForwardByTrackRequest newInstance(final CoroutineDispatchers coroutineDispatchers,
      final OkHttpRequestUseCase okHttpRequestUseCase,
      final ResponseListener responseListener,
      final GetMasterTokenForwardByTrackRequest.MasterTokenTransformer masterTokenTransformer,
      final GetMasterTokenForwardByTrackRequest.ExchangeUseCase exchangeUseCase,
      final AuthApi authApi) {
    return new GetMasterTokenForwardByTrackRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, masterTokenTransformer, exchangeUseCase, authApi);
  }
}
