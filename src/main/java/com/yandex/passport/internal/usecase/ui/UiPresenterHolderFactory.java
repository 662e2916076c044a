package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the nested ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase. It receives a ShowAuthCodeUseCase through its own
 * provider, so each holder gets whatever that provider returns.
 */
public final class UiPresenterHolderFactory implements Factory<ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ShowAuthCodeUseCase> presenterProvider;

  public UiPresenterHolderFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ShowAuthCodeUseCase> presenterProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase get() {
    // presenterProvider.get() builds a fresh ShowAuthCodeUseCase unless that binding is scoped.
    return newInstance(dispatchersProvider.get(), presenterProvider.get());
  }

  public static UiPresenterHolderFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ShowAuthCodeUseCase> presenterProvider) {
    return new UiPresenterHolderFactory(dispatchersProvider, presenterProvider);
  }

  public static ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase newInstance(CoroutineDispatchers dispatchers,
      ShowAuthCodeUseCase presenter) {
    return new ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase(dispatchers, presenter);
  }
}
