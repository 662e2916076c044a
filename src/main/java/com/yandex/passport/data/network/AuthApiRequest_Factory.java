/*
 * Builds PhonishToNeophonishRequest objects for Dagger from five providers: dispatchers, the
 * OkHttp request use case, a ResponseListener, the nested PhonishToNeophonishRequestFactory and an
 * AuthApi. get() resolves every provider once per call and passes the values, in constructor
 * order, to the static newInstance(). create() is the static way to make the factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthApiRequest_Factory implements Factory<PhonishToNeophonishRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the nested request factory, which AuthApiRequest_RequestFactory_Factory builds from a
   * request creator and a backend query.
   */
  private final Provider<PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory> builderProvider;

  private final Provider<AuthApi> apiConfigProvider;

  /**
   * Stores the providers without calling them; resolution waits until get().
   */
  public AuthApiRequest_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory> builderProvider, Provider<AuthApi> apiConfigProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.builderProvider = builderProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * Each call returns a new request, and whether the five dependencies are shared across calls
   * depends on how each provider is scoped. Arguments are evaluated left to right, so a provider
   * that throws stops the later ones.
   */
  @Override
  @SuppressWarnings("unchecked")
  public PhonishToNeophonishRequest get() {
    PhonishToNeophonishRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), builderProvider.get(), apiConfigProvider.get());
    return instance;
  }

  public static AuthApiRequest_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory> builderProvider,
      Provider<AuthApi> apiConfigProvider) {
    return new AuthApiRequest_Factory(coroutineProvider, networkProvider, coreProvider, builderProvider, apiConfigProvider);
  }

  /**
   * Skips the providers, for callers that already have all five values.
   */
  public static PhonishToNeophonishRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      OkHttpRequestUseCase networkRequestUseCase, ResponseListener responseListener,
      PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory builder, AuthApi apiConfig) {
    return new PhonishToNeophonishRequest(coroutineDispatchers, networkRequestUseCase, responseListener, builder, apiConfig);
  }
}
