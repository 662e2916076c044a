/*
 * Creates GetCodeByMasterTokenRequest objects from five injected values: dispatchers, the OkHttp
 * request use case, a response listener, a MasterTokenRequestExecutor and the AuthApi. The factory
 * holds only providers. Each get() resolves them left to right and builds a new request through
 * newInstance. create() is the static way to obtain the factory, and newInstance() builds a
 * request from values the caller already has.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCodeByMasterTokenRequestFactory implements Factory<GetCodeByMasterTokenRequest> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  private final Provider<GetCodeByMasterTokenRequest.MasterTokenRequestExecutor> masterTokenRequestExecutorProvider;

  /**
   * AuthApi is a dependency here, as it is for the token and push-subscribe requests, while the
   * cookie-based request takes none.
   */
  private final Provider<AuthApi> authApiProvider;

  public GetCodeByMasterTokenRequestFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetCodeByMasterTokenRequest.MasterTokenRequestExecutor> masterTokenRequestExecutorProvider,
      Provider<AuthApi> authApiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.masterTokenRequestExecutorProvider = masterTokenRequestExecutorProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public GetCodeByMasterTokenRequest get() {
    // The arguments line up with newInstance's parameters one for one. Their types are all
    // distinct, so an order that drifts from the constructor fails to compile instead of
    // miswiring.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), masterTokenRequestExecutorProvider.get(), authApiProvider.get());
  }

  public static GetCodeByMasterTokenRequestFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetCodeByMasterTokenRequest.MasterTokenRequestExecutor> masterTokenRequestExecutorProvider,
      Provider<AuthApi> authApiProvider) {
    return new GetCodeByMasterTokenRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, masterTokenRequestExecutorProvider, authApiProvider);
  }

  public static GetCodeByMasterTokenRequest newInstance(CoroutineDispatchers dispatchers,
      OkHttpRequestUseCase request, ResponseListener responseListener,
      GetCodeByMasterTokenRequest.MasterTokenRequestExecutor masterTokenRequestExecutor,
      AuthApi authApi) {
    return new GetCodeByMasterTokenRequest(dispatchers, request, responseListener, masterTokenRequestExecutor, authApi);
  }
}
