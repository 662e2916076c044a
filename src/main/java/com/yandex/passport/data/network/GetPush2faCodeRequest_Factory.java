/*
 * Builds GetPush2faCodeRequest objects for Dagger from five providers: dispatchers, the OkHttp
 * request use case, a ResponseListener, the nested RequestExecutor and an AuthApi. get() resolves
 * them on each call and forwards them, in constructor order, to the static newInstance(). create()
 * constructs the factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPush2faCodeRequest_Factory implements Factory<GetPush2faCodeRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the nested RequestExecutor, which GetPush2faCodeRequest_RequestExecutor_Factory
   * builds from a request creator and a backend query.
   */
  private final Provider<GetPush2faCodeRequest.RequestExecutor> builderProvider;

  /**
   * Supplies the AuthApi, which is passed last to the constructor.
   */
  private final Provider<AuthApi> apiConfigProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public GetPush2faCodeRequest_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<GetPush2faCodeRequest.RequestExecutor> builderProvider, Provider<AuthApi> apiConfigProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.builderProvider = builderProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * Returns a new request on each call, and whether dependencies are shared depends on provider
   * scoping. Providers are called left to right, and a throw stops the later ones.
   */
  @Override
  @SuppressWarnings("unchecked")
  public GetPush2faCodeRequest get() {
    GetPush2faCodeRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), builderProvider.get(), apiConfigProvider.get());
    return instance;
  }

  public static GetPush2faCodeRequest_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<GetPush2faCodeRequest.RequestExecutor> builderProvider,
      Provider<AuthApi> apiConfigProvider) {
    return new GetPush2faCodeRequest_Factory(coroutineProvider, networkProvider, coreProvider, builderProvider, apiConfigProvider);
  }

  /**
   * For callers that already hold all five values.
   */
  public static GetPush2faCodeRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      OkHttpRequestUseCase networkRequestUseCase, ResponseListener responseListener,
      GetPush2faCodeRequest.RequestExecutor builder, AuthApi apiConfig) {
    return new GetPush2faCodeRequest(coroutineDispatchers, networkRequestUseCase, responseListener, builder, apiConfig);
  }
}
