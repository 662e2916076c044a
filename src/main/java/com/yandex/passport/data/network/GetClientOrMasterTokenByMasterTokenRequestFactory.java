/*
 * Builds GetClientOrMasterTokenByMasterTokenRequest objects from seven injected dependencies:
 * dispatchers, the OkHttp request use case, a response listener, an HTTP response transformer, a
 * result transformer, a request factory and the AuthApi. Three of these are nested types of the
 * request itself. The same types are built by HttpResponseTransformerFactory,
 * TokenResultTransformerFactory and TokenRequestFactoryFactory in this package. The constructor
 * stores the providers, get() resolves all seven and calls newInstance, and create() is the static
 * route to a factory instance.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClientOrMasterTokenByMasterTokenRequestFactory implements Factory<GetClientOrMasterTokenByMasterTokenRequest> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  /**
   * The HTTP-level and result-level transformers are distinct nested types, so swapping these two
   * providers is a compile error rather than a silent mix-up.
   */
  private final Provider<GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer> httpResponseTransformerProvider;

  private final Provider<GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer> resultTransformerProvider;

  private final Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider;

  /**
   * AuthApi is resolved last and passed as the constructor's final argument.
   */
  private final Provider<AuthApi> authApiProvider;

  public GetClientOrMasterTokenByMasterTokenRequestFactory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer> httpResponseTransformerProvider,
      Provider<GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer> resultTransformerProvider,
      Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider,
      Provider<AuthApi> authApiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.httpResponseTransformerProvider = httpResponseTransformerProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public GetClientOrMasterTokenByMasterTokenRequest get() {
    // Every get() makes seven provider calls, left to right, and builds a new request from them.
    // None of the resolved values is kept in this factory.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), httpResponseTransformerProvider.get(), resultTransformerProvider.get(), requestFactoryProvider.get(), authApiProvider.get());
  }

  public static GetClientOrMasterTokenByMasterTokenRequestFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer> httpResponseTransformerProvider,
      Provider<GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer> resultTransformerProvider,
      Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider,
      Provider<AuthApi> authApiProvider) {
    // create() only wraps the providers and calls none of them until get() runs.
    return new GetClientOrMasterTokenByMasterTokenRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, httpResponseTransformerProvider, resultTransformerProvider, requestFactoryProvider, authApiProvider);
  }

  /**
   * Lets code that already holds all seven dependencies build the request without going through
   * providers.
   */
  public static GetClientOrMasterTokenByMasterTokenRequest newInstance(
      CoroutineDispatchers dispatchers, OkHttpRequestUseCase request,
      ResponseListener responseListener,
      GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer httpResponseTransformer,
      GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer resultTransformer,
      GetClientOrMasterTokenByMasterTokenRequest.RequestFactory requestFactory, AuthApi authApi) {
    return new GetClientOrMasterTokenByMasterTokenRequest(dispatchers, request, responseListener, httpResponseTransformer, resultTransformer, requestFactory, authApi);
  }
}
