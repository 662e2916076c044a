/*
 * Builds SmsCodeVerificationRequest objects for Dagger from five providers: dispatchers, the
 * OkHttp request use case, a ResponseListener, a nested ResultHandler and a nested
 * RequestExecutor. create() makes the factory, and get() passes the resolved values to the static
 * newInstance(), which calls the constructor with the handler before the executor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SmsCodeVerificationRequest. It holds one Provider per constructor argument and resolves all
 * of them again on every get().
 */
public final class PageRequest_Factory implements Factory<SmsCodeVerificationRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the nested ResultHandler. PageRequest_ResultHandler_Factory builds it with no
   * arguments and is itself a shared holder instance.
   */
  private final Provider<SmsCodeVerificationRequest.ResultHandler> helperProvider;

  /**
   * Supplies the nested RequestExecutor, which PageRequest_RequestExecutor_Factory builds from a
   * request creator and a backend query.
   */
  private final Provider<SmsCodeVerificationRequest.RequestExecutor> builderProvider;

  /**
   * Stores the providers; none is called until get().
   */
  public PageRequest_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<SmsCodeVerificationRequest.ResultHandler> helperProvider,
      Provider<SmsCodeVerificationRequest.RequestExecutor> builderProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.helperProvider = helperProvider;
    this.builderProvider = builderProvider;
  }

  /**
   * Each call builds a new SmsCodeVerificationRequest. Whether the dependencies are shared between calls depends
   * on the providers, not on this method.
   */
  @Override
  @SuppressWarnings("unchecked")
  public SmsCodeVerificationRequest get() {
    SmsCodeVerificationRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), helperProvider.get(), builderProvider.get());
    // Reached only when all five providers returned. The arguments are evaluated left to right, so
    // a throw from one skips the rest.
    return instance;
  }

  public static PageRequest_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<SmsCodeVerificationRequest.ResultHandler> helperProvider,
      Provider<SmsCodeVerificationRequest.RequestExecutor> builderProvider) {
    return new PageRequest_Factory(coroutineProvider, networkProvider, coreProvider, helperProvider, builderProvider);
  }

  /**
   * The handler is passed fourth and the executor fifth, both straight to the constructor, with no
   * checks here.
   */
  public static SmsCodeVerificationRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      OkHttpRequestUseCase networkRequestUseCase, ResponseListener responseListener,
      SmsCodeVerificationRequest.ResultHandler helper, SmsCodeVerificationRequest.RequestExecutor builder) {
    return new SmsCodeVerificationRequest(coroutineDispatchers, networkRequestUseCase, responseListener, helper, builder);
  }
}
