package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the nested AuthQrUseCase.AuthQrRetryingUseCase. The wrapped AuthQrUseCase comes from its own
 * provider on each call.
 */
public final class UiInteractorHolderFactory implements Factory<AuthQrUseCase.AuthQrRetryingUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<AuthQrUseCase> interactorProvider;

  public UiInteractorHolderFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthQrUseCase> interactorProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AuthQrUseCase.AuthQrRetryingUseCase get() {
    // A new holder is built per call, and interactorProvider builds a fresh AuthQrUseCase too unless
    // scoped.
    return newInstance(dispatchersProvider.get(), interactorProvider.get());
  }

  public static UiInteractorHolderFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthQrUseCase> interactorProvider) {
    return new UiInteractorHolderFactory(dispatchersProvider, interactorProvider);
  }

  public static AuthQrUseCase.AuthQrRetryingUseCase newInstance(CoroutineDispatchers dispatchers,
      AuthQrUseCase interactor) {
    return new AuthQrUseCase.AuthQrRetryingUseCase(dispatchers, interactor);
  }
}
