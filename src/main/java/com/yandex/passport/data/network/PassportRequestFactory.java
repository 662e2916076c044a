/*
 * Supplies GetChildCodeByUidParentRequest objects whose request factory dependency is the
 * GetNeochildCodeRequestFactory type that GetNeochildCodeRequestFactoryFactory builds. Providers
 * are stored at construction and only read inside get(), which passes one value from each to
 * newInstance. create() is the static way to obtain the factory, and newInstance() builds a
 * request from values already resolved.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetChildCodeByUidParentRequest. Each get() call yields a new request wired with the
 * dispatchers, the HTTP use case, the listener and the request factory.
 */
public final class PassportRequestFactory implements Factory<GetChildCodeByUidParentRequest> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  /**
   * Named requestFactoryProvider but typed to the nested GetNeochildCodeRequestFactory, so only
   * that type can be injected here, not any other request factory.
   */
  private final Provider<GetChildCodeByUidParentRequest.GetNeochildCodeRequestFactory> requestFactoryProvider;

  public PassportRequestFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetChildCodeByUidParentRequest.GetNeochildCodeRequestFactory> requestFactoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public GetChildCodeByUidParentRequest get() {
    // The order of the arguments follows the GetChildCodeByUidParentRequest constructor, so any reordering
    // there has to be mirrored here.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), requestFactoryProvider.get());
  }

  public static PassportRequestFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetChildCodeByUidParentRequest.GetNeochildCodeRequestFactory> requestFactoryProvider) {
    // create() calls no provider, so dependency lookup waits until get().
    return new PassportRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, requestFactoryProvider);
  }

  public static GetChildCodeByUidParentRequest newInstance(CoroutineDispatchers dispatchers,
      OkHttpRequestUseCase request, ResponseListener responseListener,
      GetChildCodeByUidParentRequest.GetNeochildCodeRequestFactory requestFactory) {
    // Each call constructs a distinct request. Nothing here caches it, so a caller that needs one
    // shared instance has to keep it.
    return new GetChildCodeByUidParentRequest(dispatchers, request, responseListener, requestFactory);
  }
}
