/*
 * Builds DeviceAuthorizationSubmitRequest objects for Dagger from five providers: dispatchers, the
 * OkHttp request use case, a ResponseListener, the nested DeviceAuthorizationRequestFactory and an
 * AuthApi. get() resolves each provider per call and forwards the values to the static
 * newInstance(), which calls the constructor in that same order. create() builds the factory
 * itself.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceAuthorizationSubmitRequest_Factory implements Factory<DeviceAuthorizationSubmitRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the nested factory that
   * DeviceAuthorizationSubmitRequest_DeviceAuthorizationRequestFactory_Factory constructs.
   */
  private final Provider<DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory> builderProvider;

  /**
   * Supplies the AuthApi, which is passed as the last constructor argument.
   */
  private final Provider<AuthApi> apiConfigProvider;

  /**
   * Stores the providers; none is resolved until get().
   */
  public DeviceAuthorizationSubmitRequest_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory> builderProvider,
      Provider<AuthApi> apiConfigProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.builderProvider = builderProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * Returns a new request on each call, and whether the inner dependencies are shared is up to
   * each provider's scope. Arguments are evaluated left to right, so a provider that throws stops
   * the later ones.
   */
  @Override
  @SuppressWarnings("unchecked")
  public DeviceAuthorizationSubmitRequest get() {
    DeviceAuthorizationSubmitRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), builderProvider.get(), apiConfigProvider.get());
    return instance;
  }

  public static DeviceAuthorizationSubmitRequest_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory> builderProvider,
      Provider<AuthApi> apiConfigProvider) {
    return new DeviceAuthorizationSubmitRequest_Factory(coroutineProvider, networkProvider, coreProvider, builderProvider, apiConfigProvider);
  }

  /**
   * Skips the providers when all five values are already available.
   */
  public static DeviceAuthorizationSubmitRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      OkHttpRequestUseCase networkRequestUseCase, ResponseListener responseListener,
      DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory builder, AuthApi apiConfig) {
    return new DeviceAuthorizationSubmitRequest(coroutineDispatchers, networkRequestUseCase, responseListener, builder, apiConfig);
  }
}
