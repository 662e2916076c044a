/*
 * Builds PushSubscribeRequest objects from dispatchers, the OkHttp request use case, a response
 * listener, a SubscribeAction and the AuthApi. The SubscribeAction is the type that
 * SubscribeActionFactory builds from a BackendRequestCreator and a CommonBackendQuery. get()
 * resolves the five providers left to right and passes the values to newInstance, which calls the
 * request constructor. create() builds the factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSubscribeRequestFactory implements Factory<PushSubscribeRequest> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  /**
   * Typed to the nested SubscribeAction, so the unsubscribe action, which is a different nested
   * type, cannot be injected here by mistake.
   */
  private final Provider<PushSubscribeRequest.SubscribeAction> actionProvider;

  /**
   * Unlike the unsubscribe request, this request also takes an AuthApi.
   */
  private final Provider<AuthApi> authApiProvider;

  public PushSubscribeRequestFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<PushSubscribeRequest.SubscribeAction> actionProvider,
      Provider<AuthApi> authApiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.actionProvider = actionProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public PushSubscribeRequest get() {
    // Creates a new request per call from freshly resolved values.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), actionProvider.get(), authApiProvider.get());
  }

  public static PushSubscribeRequestFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<PushSubscribeRequest.SubscribeAction> actionProvider,
      Provider<AuthApi> authApiProvider) {
    return new PushSubscribeRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, actionProvider, authApiProvider);
  }

  public static PushSubscribeRequest newInstance(CoroutineDispatchers dispatchers,
      OkHttpRequestUseCase request, ResponseListener responseListener,
      PushSubscribeRequest.SubscribeAction action, AuthApi authApi) {
    return new PushSubscribeRequest(dispatchers, request, responseListener, action, authApi);
  }
}
