/*
 * Builds PushUnsubscribeRequest objects from dispatchers, the OkHttp request use case, a response
 * listener and an UnsubscribeAction, the type that UnsubscribeActionFactory constructs. The
 * factory keeps only providers. get() resolves all four in order and builds the request through
 * newInstance, and create() returns a new factory around the providers. Its shape mirrors
 * PushSubscribeRequestFactory, except that no AuthApi is passed.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushUnsubscribeRequestFactory implements Factory<PushUnsubscribeRequest> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  /**
   * This is a different nested type from PushSubscribeRequest.SubscribeAction, so swapping the two
   * actions in wiring fails to compile.
   */
  private final Provider<PushUnsubscribeRequest.UnsubscribeAction> actionProvider;

  public PushUnsubscribeRequestFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<PushUnsubscribeRequest.UnsubscribeAction> actionProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.actionProvider = actionProvider;
  }

  @Override
  public PushUnsubscribeRequest get() {
    // Nothing is cached, and each call returns a separate request.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), actionProvider.get());
  }

  public static PushUnsubscribeRequestFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<PushUnsubscribeRequest.UnsubscribeAction> actionProvider) {
    return new PushUnsubscribeRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, actionProvider);
  }

  public static PushUnsubscribeRequest newInstance(CoroutineDispatchers dispatchers,
      OkHttpRequestUseCase request, ResponseListener responseListener,
      PushUnsubscribeRequest.UnsubscribeAction action) {
    return new PushUnsubscribeRequest(dispatchers, request, responseListener, action);
  }
}
