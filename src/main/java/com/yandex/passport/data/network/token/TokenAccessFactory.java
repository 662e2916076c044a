/*
 * Wires GetMasterTokenByCodeRequest from its seven collaborators. get() resolves every provider in
 * field order, casts each result to the parameter type, and forwards them to newInstance, which
 * calls the constructor. The three nested helper types are also produced in this package:
 * TokenRevokeFactory builds the ResponseTransformer, TokenSignerFactory the ResultTransformer and
 * TokenRefreshFactory the RequestFactory.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenByCodeRequest, built from seven providers.
 */
public final class TokenAccessFactory implements Factory {
  private final Provider coroutineDispatchers;
  private final Provider okHttpRequestUseCase;
  private final Provider responseListener;
  private final Provider responseTransformer;
  private final Provider resultTransformer;
  /**
   * Supplies the GetMasterTokenByCodeRequest.RequestFactory, which TokenRefreshFactory builds from
   * a BackendRequestCreator and a CommonBackendQuery.
   */
  private final Provider requestFactory;
  private final Provider authApi;

  @Override
  public GetMasterTokenByCodeRequest get() {
    // Each get() calls all seven providers afresh, so whether instances are shared across requests
    // depends on the providers' own scoping. A mismatched binding surfaces as ClassCastException
    // at its cast rather than at compile time.
    return newInstance(
        (CoroutineDispatchers) coroutineDispatchers.get(),
        (OkHttpRequestUseCase) okHttpRequestUseCase.get(),
        (ResponseListener) responseListener.get(),
        (GetMasterTokenByCodeRequest.ResponseTransformer) responseTransformer.get(),
        (GetMasterTokenByCodeRequest.ResultTransformer) resultTransformer.get(),
        (GetMasterTokenByCodeRequest.RequestFactory) requestFactory.get(),
        (AuthApi) authApi.get());
  }

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public TokenAccessFactory(final Provider coroutineDispatchers,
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
   * Plain constructor wrapper with the same seven-provider order.
   */
  public static TokenAccessFactory create(final Provider coroutineDispatchers,
      final Provider okHttpRequestUseCase,
      final Provider responseListener,
      final Provider responseTransformer,
      final Provider resultTransformer,
      final Provider requestFactory,
      final Provider authApi) {
    return new TokenAccessFactory(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, resultTransformer, requestFactory, authApi);
  }
  /**
   * The parameter order must match the GetMasterTokenByCodeRequest constructor.
   */
  public static  GetMasterTokenByCodeRequest newInstance(final CoroutineDispatchers coroutineDispatchers,
      final OkHttpRequestUseCase okHttpRequestUseCase,
      final ResponseListener responseListener,
      final GetMasterTokenByCodeRequest.ResponseTransformer responseTransformer,
      final GetMasterTokenByCodeRequest.ResultTransformer resultTransformer,
      final GetMasterTokenByCodeRequest.RequestFactory requestFactory,
      final AuthApi authApi) {
    return new GetMasterTokenByCodeRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, resultTransformer, requestFactory, authApi);
  }
}
