/*
 * Builds SuggestedLanguageRequest objects for Dagger from four providers: dispatchers, the OkHttp
 * request use case, a ResponseListener and the nested SuggestedLanguageRequest.Request. get()
 * resolves each one on every call and forwards them, in constructor order, to the static
 * newInstance(). create() constructs the factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedLanguageRequest_Factory implements Factory<SuggestedLanguageRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the nested Request that SuggestedLanguageRequest_Request_Factory builds from a
   * request creator and a backend query.
   */
  private final Provider<SuggestedLanguageRequest.Request> builderProvider;

  /**
   * Only stores the providers; resolution waits until get().
   */
  public SuggestedLanguageRequest_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<SuggestedLanguageRequest.Request> builderProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.builderProvider = builderProvider;
  }

  /**
   * Returns a new request on each call, and whether dependencies are reused depends on how the
   * providers are scoped. A provider that throws stops those evaluated after it.
   */
  @Override
  @SuppressWarnings("unchecked")
  public SuggestedLanguageRequest get() {
    SuggestedLanguageRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), builderProvider.get());
    return instance;
  }

  public static SuggestedLanguageRequest_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<SuggestedLanguageRequest.Request> builderProvider) {
    return new SuggestedLanguageRequest_Factory(coroutineProvider, networkProvider, coreProvider, builderProvider);
  }

  /**
   * For callers that already have the four values.
   */
  public static SuggestedLanguageRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      OkHttpRequestUseCase networkRequestUseCase, ResponseListener responseListener,
      SuggestedLanguageRequest.Request builder) {
    return new SuggestedLanguageRequest(coroutineDispatchers, networkRequestUseCase, responseListener, builder);
  }
}
