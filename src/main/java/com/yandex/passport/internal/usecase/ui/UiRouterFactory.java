/*
 * Supplies RouterPresenter objects: get() resolves seven providers, and newInstance() forwards the
 * values to the RouterPresenter constructor in the same order. Unlike most factories here,
 * CoroutineDispatchers is the fourth argument, after LoginController, ErrorMessageFormatter and
 * AccountSelector. create() builds the factory from providers, which are its only state, so get()
 * can be called any number of times and yields a new presenter each time.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.ValidatePhoneNumberRequest;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.ui.ErrorMessageFormatter;
import com.yandex.passport.internal.usecase.LogoutUseCase2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiRouterFactory implements Factory<RouterPresenter> {
  private final Provider<LoginController> accountsRepositoryProvider;

  /**
   * routerProvider supplies an ErrorMessageFormatter, and accountsRepositoryProvider supplies a
   * LoginController.
   */
  private final Provider<ErrorMessageFormatter> routerProvider;

  /**
   * AccountSelector is the type that UiAccountFactory builds. What this provider returns, and
   * whether it is shared with other presenters, depends on how it is bound.
   */
  private final Provider<AccountSelector> accountSelectorProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<LogoutUseCase2> logoutUseCaseProvider;

  /**
   * authApiProvider supplies a ValidatePhoneNumberRequest, sixth in the constructor.
   */
  private final Provider<ValidatePhoneNumberRequest> authApiProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  public UiRouterFactory(Provider<LoginController> accountsRepositoryProvider,
      Provider<ErrorMessageFormatter> routerProvider,
      Provider<AccountSelector> accountSelectorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LogoutUseCase2> logoutUseCaseProvider,
      Provider<ValidatePhoneNumberRequest> authApiProvider,
      Provider<EnvironmentDataMapper> mapperProvider) {
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.routerProvider = routerProvider;
    this.accountSelectorProvider = accountSelectorProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.authApiProvider = authApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RouterPresenter get() {
    // Arguments are evaluated left to right, so the AccountSelector is resolved before the
    // dispatchers. A failure in any provider skips the providers after it.
    return newInstance(accountsRepositoryProvider.get(), routerProvider.get(), accountSelectorProvider.get(), dispatchersProvider.get(), logoutUseCaseProvider.get(), authApiProvider.get(), mapperProvider.get());
  }

  public static UiRouterFactory create(Provider<LoginController> accountsRepositoryProvider,
      Provider<ErrorMessageFormatter> routerProvider,
      Provider<AccountSelector> accountSelectorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LogoutUseCase2> logoutUseCaseProvider,
      Provider<ValidatePhoneNumberRequest> authApiProvider,
      Provider<EnvironmentDataMapper> mapperProvider) {
    return new UiRouterFactory(accountsRepositoryProvider, routerProvider, accountSelectorProvider, dispatchersProvider, logoutUseCaseProvider, authApiProvider, mapperProvider);
  }

  public static RouterPresenter newInstance(LoginController accountsRepository,
      ErrorMessageFormatter router, AccountSelector accountSelector,
      CoroutineDispatchers dispatchers, LogoutUseCase2 logoutUseCase,
      ValidatePhoneNumberRequest authApi, EnvironmentDataMapper mapper) {
    return new RouterPresenter(accountsRepository, router, accountSelector, dispatchers, logoutUseCase, authApi, mapper);
  }
}
