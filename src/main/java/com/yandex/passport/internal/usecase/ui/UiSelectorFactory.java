/*
 * Creates SelectorPresenter objects: get() resolves a LoginController, an ErrorMessageFormatter, a
 * LogoutUseCase2 and the dispatchers, and newInstance() passes them to the constructor in that
 * order. It uses a subset of UiRouterFactory's dependencies, with the dispatchers placed last
 * rather than fourth of seven. Each get() yields a new presenter, and the factory holds only its
 * four providers.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.ui.ErrorMessageFormatter;
import com.yandex.passport.internal.usecase.LogoutUseCase2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiSelectorFactory implements Factory<SelectorPresenter> {
  private final Provider<LoginController> accountsRepositoryProvider;

  /**
   * routerProvider supplies the ErrorMessageFormatter, the second constructor argument.
   */
  private final Provider<ErrorMessageFormatter> routerProvider;

  private final Provider<LogoutUseCase2> logoutUseCaseProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public UiSelectorFactory(Provider<LoginController> accountsRepositoryProvider,
      Provider<ErrorMessageFormatter> routerProvider,
      Provider<LogoutUseCase2> logoutUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.routerProvider = routerProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public SelectorPresenter get() {
    // The dispatchers are resolved last here, after the logout use case, matching the constructor.
    return newInstance(accountsRepositoryProvider.get(), routerProvider.get(), logoutUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static UiSelectorFactory create(Provider<LoginController> accountsRepositoryProvider,
      Provider<ErrorMessageFormatter> routerProvider,
      Provider<LogoutUseCase2> logoutUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new UiSelectorFactory(accountsRepositoryProvider, routerProvider, logoutUseCaseProvider, dispatchersProvider);
  }

  /**
   * Forwards the four values by position. Unlike RouterPresenter, this presenter takes no
   * AccountSelector.
   */
  public static SelectorPresenter newInstance(LoginController accountsRepository,
      ErrorMessageFormatter router, LogoutUseCase2 logoutUseCase, CoroutineDispatchers dispatchers) {
    return new SelectorPresenter(accountsRepository, router, logoutUseCase, dispatchers);
  }
}
