package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.ApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for LoginStateHolder. A new holder is built per get(), so any state it keeps is not
 * shared unless the binding is scoped.
 */
public final class LoginStateFactory implements Factory<LoginStateHolder> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ApiClient> apiClientProvider;

  public LoginStateFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ApiClient> apiClientProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public LoginStateHolder get() {
    return newInstance(dispatchersProvider.get(), apiClientProvider.get());
  }

  public static LoginStateFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ApiClient> apiClientProvider) {
    return new LoginStateFactory(dispatchersProvider, apiClientProvider);
  }

  /**
   * Order is dispatchers, then ApiClient, matching the LoginStateHolder constructor.
   */
  public static LoginStateHolder newInstance(CoroutineDispatchers dispatchers, ApiClient apiClient) {
    return new LoginStateHolder(dispatchers, apiClient);
  }
}
