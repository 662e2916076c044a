/*
 * Builds CountrySuggestionRequest objects for Dagger from four providers; unlike the five-argument
 * request factories in this package, it takes no AuthApi or ErrorMapper. get() resolves each
 * provider and passes the values to newInstance(), which calls the constructor in this order:
 * dispatchers, request use case, listener, nested Request.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountrySuggestionRequest_Factory implements Factory<CountrySuggestionRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the nested CountrySuggestionRequest.Request, which
   * CountrySuggestionRequest_Request_Factory builds.
   */
  private final Provider<CountrySuggestionRequest.Request> builderProvider;

  /**
   * Only stores the four providers; none is called here.
   */
  public CountrySuggestionRequest_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<CountrySuggestionRequest.Request> builderProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.builderProvider = builderProvider;
  }

  /**
   * Returns a new CountrySuggestionRequest on each call, and provider scoping decides whether its
   * dependencies are reused. Arguments are evaluated left to right, so a provider that throws
   * stops the remaining ones.
   */
  @Override
  @SuppressWarnings("unchecked")
  public CountrySuggestionRequest get() {
    CountrySuggestionRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), builderProvider.get());
    return instance;
  }

  public static CountrySuggestionRequest_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<CountrySuggestionRequest.Request> builderProvider) {
    return new CountrySuggestionRequest_Factory(coroutineProvider, networkProvider, coreProvider, builderProvider);
  }

  /**
   * Can be called with values that are already built, which skips the providers entirely.
   */
  public static CountrySuggestionRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      OkHttpRequestUseCase networkRequestUseCase, ResponseListener responseListener,
      CountrySuggestionRequest.Request builder) {
    return new CountrySuggestionRequest(coroutineDispatchers, networkRequestUseCase, responseListener, builder);
  }
}
