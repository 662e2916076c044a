/*
 * Wires GetMasterTokenByTrackIdRequest from six collaborators: dispatchers, the OkHttp request use
 * case, a response listener, a result transformer, a request factory and the AuthApi. get() pulls
 * each provider once per call, casts it, and hands the values to newInstance in constructor order.
 * TokenLogoutFactory produces the ResultTransformer and TokenLoginFactory the RequestFactory of
 * this same request type.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenByTrackIdRequest. It takes six providers and has no response
 * transformer.
 */
public final class TokenExchangeFactory implements Factory {
  private final Provider coroutineDispatchers;
  private final Provider okHttpRequestUseCase;
  private final Provider responseListener;
  /**
   * Unlike the seven-provider token factories there is no ResponseTransformer slot, so this
   * provider sits directly after responseListener in every signature.
   */
  private final Provider resultTransformer;
  private final Provider requestFactory;
  private final Provider authApi;

  @Override
  public GetMasterTokenByTrackIdRequest get() {
    // A fresh GetMasterTokenByTrackIdRequest is built per call. The cast to each nested type fails
    // with ClassCastException if the binding supplies a different class.
    return newInstance(
        (CoroutineDispatchers) coroutineDispatchers.get(),
        (OkHttpRequestUseCase) okHttpRequestUseCase.get(),
        (ResponseListener) responseListener.get(),
        (GetMasterTokenByTrackIdRequest.ResultTransformer) resultTransformer.get(),
        (GetMasterTokenByTrackIdRequest.RequestFactory) requestFactory.get(),
        (AuthApi) authApi.get());
  }

  /**
   * Only stores the six providers; resolution is deferred to get().
   */
  public TokenExchangeFactory(final Provider coroutineDispatchers,
      final Provider okHttpRequestUseCase,
      final Provider responseListener,
      final Provider resultTransformer,
      final Provider requestFactory,
      final Provider authApi) {
    super();
    this.coroutineDispatchers = coroutineDispatchers;
    this.okHttpRequestUseCase = okHttpRequestUseCase;
    this.responseListener = responseListener;
    this.resultTransformer = resultTransformer;
    this.requestFactory = requestFactory;
    this.authApi = authApi;
  }
  /**
   * Same order as the constructor; a static method lets callers build the factory without using
   * new.
   */
  public static TokenExchangeFactory create(final Provider coroutineDispatchers,
      final Provider okHttpRequestUseCase,
      final Provider responseListener,
      final Provider resultTransformer,
      final Provider requestFactory,
      final Provider authApi) {
    return new TokenExchangeFactory(coroutineDispatchers, okHttpRequestUseCase, responseListener, resultTransformer, requestFactory, authApi);
  }
  /**
   * The parameter order must match the GetMasterTokenByTrackIdRequest constructor, which takes no
   * ResponseTransformer.
   */
  public static  GetMasterTokenByTrackIdRequest newInstance(final CoroutineDispatchers coroutineDispatchers,
      final OkHttpRequestUseCase okHttpRequestUseCase,
      final ResponseListener responseListener,
      final GetMasterTokenByTrackIdRequest.ResultTransformer resultTransformer,
      final GetMasterTokenByTrackIdRequest.RequestFactory requestFactory,
      final AuthApi authApi) {
    return new GetMasterTokenByTrackIdRequest(coroutineDispatchers, okHttpRequestUseCase, responseListener, resultTransformer, requestFactory, authApi);
  }
}
