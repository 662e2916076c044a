package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the nested Interactor.InteractorHolder. The wrapped Interactor comes from its own
 * provider on each call.
 */
public final class UiInteractorHolderFactory implements Factory<Interactor.InteractorHolder> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<Interactor> interactorProvider;

  public UiInteractorHolderFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<Interactor> interactorProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Interactor.InteractorHolder get() {
    // A new holder is built per call, and interactorProvider builds a fresh Interactor too unless
    // scoped.
    return newInstance(dispatchersProvider.get(), interactorProvider.get());
  }

  public static UiInteractorHolderFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<Interactor> interactorProvider) {
    return new UiInteractorHolderFactory(dispatchersProvider, interactorProvider);
  }

  public static Interactor.InteractorHolder newInstance(CoroutineDispatchers dispatchers,
      Interactor interactor) {
    return new Interactor.InteractorHolder(dispatchers, interactor);
  }
}
