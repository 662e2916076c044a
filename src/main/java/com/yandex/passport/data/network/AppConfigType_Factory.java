package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ErrorMapper;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppConfigType. It holds five providers, and get() resolves all of them on
 * every call.
 */
public final class AppConfigType_Factory implements Factory<AppConfigType> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  private final Provider<AppConfigType.PageReady> builderProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Stores providers only. No dependency is created until get() is called.
   */
  public AppConfigType_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<AppConfigType.PageReady> builderProvider, Provider<ErrorMapper> errorMapperProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.builderProvider = builderProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Returns a new AppConfigType per call. Any sharing of the inner dependencies comes from how
   * each provider is scoped.
   */
  @Override
  @SuppressWarnings("unchecked")
  public AppConfigType get() {
    // Argument order follows the AppConfigType constructor: dispatchers, request use case,
    // listener, PageReady, then ErrorMapper.
    AppConfigType instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), builderProvider.get(), errorMapperProvider.get());
    return instance;
  }

  /**
   * Always wraps the given providers in a new factory instance.
   */
  public static AppConfigType_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<AppConfigType.PageReady> builderProvider, Provider<ErrorMapper> errorMapperProvider) {
    return new AppConfigType_Factory(coroutineProvider, networkProvider, coreProvider, builderProvider, errorMapperProvider);
  }

  /**
   * The PageReady argument is named helper here. It maps to the fourth constructor parameter.
   */
  public static AppConfigType newInstance(CoroutineDispatchers coroutineDispatchers,
      OkHttpRequestUseCase networkRequestUseCase, ResponseListener responseListener,
      AppConfigType.PageReady helper, ErrorMapper errorMapper) {
    return new AppConfigType(coroutineDispatchers, networkRequestUseCase, responseListener, helper, errorMapper);
  }
}
