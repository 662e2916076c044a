/*
 * Builds AuthorizeByPasswordRequest objects from five providers: dispatchers, the OkHttp request
 * use case, a response listener, a result transformer and a request executor. The constructor only
 * stores the providers, and nothing is resolved until get(). get() pulls one value from each
 * provider and hands them to newInstance. create() is the static way to build this factory, and
 * newInstance() lets a caller that already holds the dependencies skip the providers.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizeByPasswordRequestFactory implements Factory<AuthorizeByPasswordRequest> {
  /**
   * Providers are stored as given, with no null checks, so a null provider only fails with a
   * NullPointerException once get() runs.
   */
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  private final Provider<AuthorizeByPasswordRequest.ResultTransformer> resultTransformerProvider;

  private final Provider<AuthorizeByPasswordRequest.RequestExecutor> requestExecutorProvider;

  public AuthorizeByPasswordRequestFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<AuthorizeByPasswordRequest.ResultTransformer> resultTransformerProvider,
      Provider<AuthorizeByPasswordRequest.RequestExecutor> requestExecutorProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.requestExecutorProvider = requestExecutorProvider;
  }

  @Override
  public AuthorizeByPasswordRequest get() {
    // Java evaluates arguments left to right, so the providers are queried in this fixed order,
    // each once per call. Whether the values are shared or new depends on how each provider is
    // bound.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), resultTransformerProvider.get(), requestExecutorProvider.get());
  }

  public static AuthorizeByPasswordRequestFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<AuthorizeByPasswordRequest.ResultTransformer> resultTransformerProvider,
      Provider<AuthorizeByPasswordRequest.RequestExecutor> requestExecutorProvider) {
    return new AuthorizeByPasswordRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, resultTransformerProvider, requestExecutorProvider);
  }

  public static AuthorizeByPasswordRequest newInstance(CoroutineDispatchers dispatchers,
      OkHttpRequestUseCase request, ResponseListener responseListener,
      AuthorizeByPasswordRequest.ResultTransformer resultTransformer,
      AuthorizeByPasswordRequest.RequestExecutor requestExecutor) {
    return new AuthorizeByPasswordRequest(dispatchers, request, responseListener, resultTransformer, requestExecutor);
  }
}
