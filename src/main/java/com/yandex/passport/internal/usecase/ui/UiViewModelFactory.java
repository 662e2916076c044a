/*
 * Produces RequestSmsUseCase objects from six providers: get() resolves an AccountSelector,
 * LocaleInfo, ErrorMessageFormatter, LogoutUseCase2, CountrySuggestionUseCase and the dispatchers,
 * and newInstance() hands them to the constructor in that order. The dispatchers come last here,
 * unlike most factories in this package. create() builds the factory, whose only state is the six
 * final provider references.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.LocaleInfo;
import com.yandex.passport.internal.ui.ErrorMessageFormatter;
import com.yandex.passport.internal.usecase.LogoutUseCase2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiViewModelFactory implements Factory<RequestSmsUseCase> {
  /**
   * The AccountSelector is obtained afresh on each get(), so a RequestSmsUseCase shares it with a
   * RouterPresenter only if this provider returns a shared instance.
   */
  private final Provider<AccountSelector> accountSelectorProvider;

  /**
   * dependenciesProvider supplies a LocaleInfo, the second constructor argument.
   */
  private final Provider<LocaleInfo> dependenciesProvider;

  private final Provider<ErrorMessageFormatter> routerProvider;

  private final Provider<LogoutUseCase2> logoutUseCaseProvider;

  /**
   * eventReporterProvider supplies a CountrySuggestionUseCase, fifth in the constructor.
   */
  private final Provider<CountrySuggestionUseCase> eventReporterProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public UiViewModelFactory(Provider<AccountSelector> accountSelectorProvider,
      Provider<LocaleInfo> dependenciesProvider, Provider<ErrorMessageFormatter> routerProvider,
      Provider<LogoutUseCase2> logoutUseCaseProvider,
      Provider<CountrySuggestionUseCase> eventReporterProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.accountSelectorProvider = accountSelectorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.routerProvider = routerProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public RequestSmsUseCase get() {
    // Left-to-right evaluation resolves the AccountSelector first and the dispatchers last, and
    // each call yields a new RequestSmsUseCase.
    return newInstance(accountSelectorProvider.get(), dependenciesProvider.get(), routerProvider.get(), logoutUseCaseProvider.get(), eventReporterProvider.get(), dispatchersProvider.get());
  }

  public static UiViewModelFactory create(Provider<AccountSelector> accountSelectorProvider,
      Provider<LocaleInfo> dependenciesProvider, Provider<ErrorMessageFormatter> routerProvider,
      Provider<LogoutUseCase2> logoutUseCaseProvider,
      Provider<CountrySuggestionUseCase> eventReporterProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new UiViewModelFactory(accountSelectorProvider, dependenciesProvider, routerProvider, logoutUseCaseProvider, eventReporterProvider, dispatchersProvider);
  }

  /**
   * Here dependencies is a LocaleInfo and eventReporter is a CountrySuggestionUseCase; both go
   * through unchanged.
   */
  public static RequestSmsUseCase newInstance(AccountSelector accountSelector,
      LocaleInfo dependencies, ErrorMessageFormatter router, LogoutUseCase2 logoutUseCase,
      CountrySuggestionUseCase eventReporter, CoroutineDispatchers dispatchers) {
    return new RequestSmsUseCase(accountSelector, dependencies, router, logoutUseCase, eventReporter, dispatchers);
  }
}
