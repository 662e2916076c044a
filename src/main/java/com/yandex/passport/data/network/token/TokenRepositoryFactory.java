/*
 * Wires GetMasterTokenByMailishSocialTaskIdRequest from seven collaborators. get() resolves every
 * provider in field order on each call, casts the results, and hands them to newInstance, which
 * calls the constructor. The three nested helper types are built in this package:
 * TokenHandlerFactory makes the ResponseTransformer, TokenListenerFactory the ResultTransformer
 * and TokenClientFactory the RequestFactory.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenByMailishSocialTaskIdRequest, built from seven providers.
 */
public final class TokenRepositoryFactory implements Factory {
  /**
   * Each field holds a raw Provider that is called only inside get(), never in the constructor.
   */
  private final Provider coroutineDispatchers;
  private final Provider okHttpRequestUseCase;
  private final Provider responseListener;
  private final Provider responseTransformer;
  private final Provider resultTransformer;
  /**
   * Supplies the RequestFactory, which wraps a BackendRequestCreator and a CommonBackendQuery.
   */
  private final Provider requestFactory;
  /**
   * Supplies the AuthApi, whose methods are fetchToken, refreshToken and revokeToken.
   */
  private final Provider authApi;

  @Override
  public GetMasterTokenByMailishSocialTaskIdRequest get() {
    // Because the providers are untyped, a binding to the wrong class fails here with
    // ClassCastException instead of at compile time. Each call asks every provider anew, so
    // whether dependencies are shared between the returned requests depends on the providers'
    // scopes.
    return newInstance(
        (CoroutineDispatchers) coroutineDispatchers.get(),
        (OkHttpRequestUseCase) okHttpRequestUseCase.get(),
        (ResponseListener) responseListener.get(),
        (GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer) responseTransformer.get(),
        (GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer) resultTransformer.get(),
        (GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory) requestFactory.get(),
        (AuthApi) authApi.get());
  }

  /**
   * Keeps the seven providers in the order create() passes them.
   */
  public TokenRepositoryFactory(final Provider coroutineDispatchers,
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
  public static TokenRepositoryFactory create(final Provider coroutineDispatchers,
      final Provider okHttpRequestUseCase,
      final Provider responseListener,
      final Provider responseTransformer,
      final Provider resultTransformer,
      final Provider requestFactory,
      final Provider authApi) {
    return new TokenRepositoryFactory(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, resultTransformer, requestFactory, authApi);
  }
  /**
   * The parameter order must match the GetMasterTokenByMailishSocialTaskIdRequest constructor. Several arguments are
   * transformer types that are easy to swap.
   */
  public static  GetMasterTokenByMailishSocialTaskIdRequest newInstance(final CoroutineDispatchers coroutineDispatchers,
      final OkHttpRequestUseCase okHttpRequestUseCase,
      final ResponseListener responseListener,
      final GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer responseTransformer,
      final GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer resultTransformer,
      final GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory requestFactory,
      final AuthApi authApi) {
    return new GetMasterTokenByMailishSocialTaskIdRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, resultTransformer, requestFactory, authApi);
  }
}
