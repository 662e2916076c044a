/*
 * Wires GetMasterTokenByCookieRequest from seven collaborators. get() resolves each provider per
 * call, casts it, and passes the values to newInstance in constructor order. TokenStoreFactory
 * builds the Request type from a BackendRequestCreator and a CommonBackendQuery. TokenCacheFactory
 * and TokenErrorFactory build the response and result transformers.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenByCookieRequest, built from seven providers.
 */
public final class TokenSessionFactory implements Factory {
  private final Provider coroutineDispatchers;
  private final Provider okHttpRequestUseCase;
  /**
   * Supplies the ResponseListener, whose callbacks receive a NetworkResult with its OkHttp
   * request, and data events.
   */
  private final Provider responseListener;
  /**
   * Supplies the ResponseTransformer that TokenCacheFactory builds, a new one each time that
   * factory's get() runs.
   */
  private final Provider responseTransformer;
  /**
   * Supplies the ResultTransformer that TokenErrorFactory builds, also new per call.
   */
  private final Provider resultTransformer;
  private final Provider requestFactory;
  /**
   * Supplies the AuthApi, handed unchanged to the request constructor.
   */
  private final Provider authApi;

  @Override
  public GetMasterTokenByCookieRequest get() {
    // requestFactory supplies a GetMasterTokenByCookieRequest.Request, not a factory type. Binding
    // anything else to it fails with ClassCastException here.
    return newInstance(
        (CoroutineDispatchers) coroutineDispatchers.get(),
        (OkHttpRequestUseCase) okHttpRequestUseCase.get(),
        (ResponseListener) responseListener.get(),
        (GetMasterTokenByCookieRequest.ResponseTransformer) responseTransformer.get(),
        (GetMasterTokenByCookieRequest.ResultTransformer) resultTransformer.get(),
        (GetMasterTokenByCookieRequest.Request) requestFactory.get(),
        (AuthApi) authApi.get());
  }

  /**
   * Only stores the providers; no dependency is created until get().
   */
  public TokenSessionFactory(final Provider coroutineDispatchers,
      final Provider okHttpRequestUseCase,
      final Provider responseListener,
      final Provider responseTransformer,
      final Provider resultTransformer,
      final Provider requestFactory,
      final Provider authApi) {
    super();
    this.coroutineDispatchers = coroutineDispatchers;
    this.okHttpRequestUseCase = okHttpRequestUseCase;
    this.responseListener = responseListener;
    this.responseTransformer = responseTransformer;
    this.resultTransformer = resultTransformer;
    this.requestFactory = requestFactory;
    this.authApi = authApi;
  }
  /**
   * Static mirror of the constructor, with the same seven-provider order.
   */
  public static TokenSessionFactory create(final Provider coroutineDispatchers,
      final Provider okHttpRequestUseCase,
      final Provider responseListener,
      final Provider responseTransformer,
      final Provider resultTransformer,
      final Provider requestFactory,
      final Provider authApi) {
    return new TokenSessionFactory(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, resultTransformer, requestFactory, authApi);
  }
  /**
   * The argument order must follow the GetMasterTokenByCookieRequest constructor. The two transformer
   * arguments are adjacent and easy to swap.
   */
  public static  GetMasterTokenByCookieRequest newInstance(final CoroutineDispatchers coroutineDispatchers,
      final OkHttpRequestUseCase okHttpRequestUseCase,
      final ResponseListener responseListener,
      final GetMasterTokenByCookieRequest.ResponseTransformer responseTransformer,
      final GetMasterTokenByCookieRequest.ResultTransformer resultTransformer,
      final GetMasterTokenByCookieRequest.Request requestFactory,
      final AuthApi authApi) {
    return new GetMasterTokenByCookieRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, resultTransformer, requestFactory, authApi);
  }
}
