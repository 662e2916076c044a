/*
 * Builds CompleteStatusRequest objects for Dagger. create() wraps five providers in a factory, and
 * get() takes one value from each and passes them to the static newInstance(), which calls the
 * constructor. Callers that already hold the values can call newInstance() directly and skip the
 * providers. The RequestFactory argument has the type that AppConfigType_PageReady_Factory in this
 * package builds.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ErrorMapper;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CompleteStatusRequest. It holds five providers, and get() resolves all of them on
 * every call.
 */
public final class AppConfigType_Factory implements Factory<CompleteStatusRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the nested CompleteStatusRequest.RequestFactory, whose own constructor needs a
   * BackendRequestCreator and a CommonBackendQuery.
   */
  private final Provider<CompleteStatusRequest.RequestFactory> builderProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves no
   * dependencies until get() runs.
   */
  public AppConfigType_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<CompleteStatusRequest.RequestFactory> builderProvider, Provider<ErrorMapper> errorMapperProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.builderProvider = builderProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Returns a new CompleteStatusRequest per call. Any sharing of the inner dependencies comes from how
   * each provider is scoped.
   */
  @Override
  @SuppressWarnings("unchecked")
  public CompleteStatusRequest get() {
    // Argument order follows the CompleteStatusRequest constructor: dispatchers, request use case,
    // listener, PageReady, then ErrorMapper.
    CompleteStatusRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), builderProvider.get(), errorMapperProvider.get());
    // This line is reached only if all five provider calls returned. Java evaluates the arguments
    // left to right, so an exception from one provider skips the providers after it.
    return instance;
  }

  /**
   * Static entry point used instead of the constructor. It returns a new factory on each call,
   * unlike the no-dependency factories in this package, which hand out one holder instance.
   */
  public static AppConfigType_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<CompleteStatusRequest.RequestFactory> builderProvider, Provider<ErrorMapper> errorMapperProvider) {
    return new AppConfigType_Factory(coroutineProvider, networkProvider, coreProvider, builderProvider, errorMapperProvider);
  }

  /**
   * Does no checking of its own; any validation of the five arguments is left to the
   * CompleteStatusRequest constructor.
   */
  public static CompleteStatusRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      OkHttpRequestUseCase networkRequestUseCase, ResponseListener responseListener,
      CompleteStatusRequest.RequestFactory helper, ErrorMapper errorMapper) {
    return new CompleteStatusRequest(coroutineDispatchers, networkRequestUseCase, responseListener, helper, errorMapper);
  }
}
