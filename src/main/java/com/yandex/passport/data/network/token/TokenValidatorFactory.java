/*
 * Wires GetMasterTokenByDeviceCodeRequest from seven collaborators. Each get() resolves all
 * providers in field order, casts them, and passes them to newInstance, which calls the
 * constructor. The nested helper types are built in this package: TokenParserFactory makes the
 * ResponseTransformer and TokenMapperFactory the ResultTransformer, both with no dependencies.
 * TokenFetchFactory makes the RequestFactory from a BackendRequestCreator and a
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
 * Dagger factory for GetMasterTokenByDeviceCodeRequest, built from seven providers.
 */
public final class TokenValidatorFactory implements Factory {
  /**
   * Supplies the CoroutineDispatchers, passed first to the request constructor.
   */
  private final Provider coroutineDispatchers;
  private final Provider okHttpRequestUseCase;
  /**
   * Supplies the ResponseListener handed to the request constructor.
   */
  private final Provider responseListener;
  private final Provider responseTransformer;
  private final Provider resultTransformer;
  /**
   * Supplies the RequestFactory, which carries a BackendRequestCreator and a CommonBackendQuery.
   */
  private final Provider requestFactory;
  private final Provider authApi;

  @Override
  public GetMasterTokenByDeviceCodeRequest get() {
    // Every call asks each provider anew and builds a new request. A binding of the wrong class
    // fails with ClassCastException at its cast, not at compile time.
    return newInstance(
        (CoroutineDispatchers) coroutineDispatchers.get(),
        (OkHttpRequestUseCase) okHttpRequestUseCase.get(),
        (ResponseListener) responseListener.get(),
        (GetMasterTokenByDeviceCodeRequest.ResponseTransformer) responseTransformer.get(),
        (GetMasterTokenByDeviceCodeRequest.ResultTransformer) resultTransformer.get(),
        (GetMasterTokenByDeviceCodeRequest.RequestFactory) requestFactory.get(),
        (AuthApi) authApi.get());
  }

  /**
   * Stores the seven providers; none of them is called here.
   */
  public TokenValidatorFactory(final Provider coroutineDispatchers,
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
   * Static mirror of the constructor, with the same argument order.
   */
  public static TokenValidatorFactory create(final Provider coroutineDispatchers,
      final Provider okHttpRequestUseCase,
      final Provider responseListener,
      final Provider responseTransformer,
      final Provider resultTransformer,
      final Provider requestFactory,
      final Provider authApi) {
    return new TokenValidatorFactory(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, resultTransformer, requestFactory, authApi);
  }
  /**
   * The argument order must match the GetMasterTokenByDeviceCodeRequest constructor. The transformer and
   * request-factory arguments are easy to swap.
   */
  public static  GetMasterTokenByDeviceCodeRequest newInstance(final CoroutineDispatchers coroutineDispatchers,
      final OkHttpRequestUseCase okHttpRequestUseCase,
      final ResponseListener responseListener,
      final GetMasterTokenByDeviceCodeRequest.ResponseTransformer responseTransformer,
      final GetMasterTokenByDeviceCodeRequest.ResultTransformer resultTransformer,
      final GetMasterTokenByDeviceCodeRequest.RequestFactory requestFactory,
      final AuthApi authApi) {
    return new GetMasterTokenByDeviceCodeRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, responseTransformer, resultTransformer, requestFactory, authApi);
  }
}
