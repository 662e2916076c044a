/*
 * Creates GetChallengeRequest objects from dispatchers, the OkHttp request use case, a response
 * listener and a GetChallengeRequest.RequestExecutor, the type that MetaPartFactory builds. The
 * constructor only records the four providers. get() resolves them in order and calls newInstance,
 * which forwards the values to the request constructor, and create() is the static way to build
 * this factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetaRequestFactory implements Factory<GetChallengeRequest> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  /**
   * Resolved on each get(). When MetaPartFactory backs this provider, the executor's own
   * BackendRequestCreator and CommonBackendQuery are fetched at that moment too.
   */
  private final Provider<GetChallengeRequest.RequestExecutor> requestExecutorProvider;

  public MetaRequestFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetChallengeRequest.RequestExecutor> requestExecutorProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.requestExecutorProvider = requestExecutorProvider;
  }

  @Override
  public GetChallengeRequest get() {
    // Returns a new request per call, and no instance is remembered here.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), requestExecutorProvider.get());
  }

  public static MetaRequestFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetChallengeRequest.RequestExecutor> requestExecutorProvider) {
    return new MetaRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, requestExecutorProvider);
  }

  public static GetChallengeRequest newInstance(CoroutineDispatchers dispatchers,
      OkHttpRequestUseCase request, ResponseListener responseListener,
      GetChallengeRequest.RequestExecutor requestExecutor) {
    return new GetChallengeRequest(dispatchers, request, responseListener, requestExecutor);
  }
}
