package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.network.UrlRestorer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for PicturePushUrlUseCase. A new holder is built per get(), so any state it keeps is not
 * shared unless the binding is scoped.
 */
public final class LoginStateFactory implements Factory<PicturePushUrlUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UrlRestorer> apiClientProvider;

  public LoginStateFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UrlRestorer> apiClientProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PicturePushUrlUseCase get() {
    return newInstance(dispatchersProvider.get(), apiClientProvider.get());
  }

  public static LoginStateFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UrlRestorer> apiClientProvider) {
    return new LoginStateFactory(dispatchersProvider, apiClientProvider);
  }

  /**
   * Order is dispatchers, then UrlRestorer, matching the PicturePushUrlUseCase constructor.
   */
  public static PicturePushUrlUseCase newInstance(CoroutineDispatchers dispatchers, UrlRestorer apiClient) {
    return new PicturePushUrlUseCase(dispatchers, apiClient);
  }
}
