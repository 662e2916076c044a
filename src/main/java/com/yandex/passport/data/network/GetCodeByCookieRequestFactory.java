/*
 * Assembles GetCodeByCookieRequest objects from dispatchers, the OkHttp request use case, a
 * response listener and a CookieRequestExecutor. The executor is the type that
 * CookieRequestExecutorFactory produces. get() resolves the four providers in order and passes the
 * values through newInstance to the request constructor. create() builds this factory from the
 * providers.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCodeByCookieRequestFactory implements Factory<GetCodeByCookieRequest> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  /**
   * Resolved anew on each get(). When CookieRequestExecutorFactory backs it, each request gets its
   * own executor built from freshly resolved BackendRequestCreator and CommonBackendQuery values.
   */
  private final Provider<GetCodeByCookieRequest.CookieRequestExecutor> cookieRequestExecutorProvider;

  public GetCodeByCookieRequestFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetCodeByCookieRequest.CookieRequestExecutor> cookieRequestExecutorProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.cookieRequestExecutorProvider = cookieRequestExecutorProvider;
  }

  @Override
  public GetCodeByCookieRequest get() {
    // Nothing is cached, so two get() calls give two distinct request objects.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), cookieRequestExecutorProvider.get());
  }

  public static GetCodeByCookieRequestFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetCodeByCookieRequest.CookieRequestExecutor> cookieRequestExecutorProvider) {
    return new GetCodeByCookieRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, cookieRequestExecutorProvider);
  }

  public static GetCodeByCookieRequest newInstance(CoroutineDispatchers dispatchers,
      OkHttpRequestUseCase request, ResponseListener responseListener,
      GetCodeByCookieRequest.CookieRequestExecutor cookieRequestExecutor) {
    return new GetCodeByCookieRequest(dispatchers, request, responseListener, cookieRequestExecutor);
  }
}
