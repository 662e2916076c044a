package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the nested Presenter.PresenterHolder. It receives a Presenter through its own
 * provider, so each holder gets whatever that provider returns.
 */
public final class UiPresenterHolderFactory implements Factory<Presenter.PresenterHolder> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<Presenter> presenterProvider;

  public UiPresenterHolderFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<Presenter> presenterProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter.PresenterHolder get() {
    // presenterProvider.get() builds a fresh Presenter unless that binding is scoped.
    return newInstance(dispatchersProvider.get(), presenterProvider.get());
  }

  public static UiPresenterHolderFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<Presenter> presenterProvider) {
    return new UiPresenterHolderFactory(dispatchersProvider, presenterProvider);
  }

  public static Presenter.PresenterHolder newInstance(CoroutineDispatchers dispatchers,
      Presenter presenter) {
    return new Presenter.PresenterHolder(dispatchers, presenter);
  }
}
