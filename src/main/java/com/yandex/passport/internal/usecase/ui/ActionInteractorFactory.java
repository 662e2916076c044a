/*
 * Supplies ActionInteractor objects to Dagger from six providers covering coroutine dispatchers,
 * account retrieval, client environment config, UI language, a clock and an authorization-URL use
 * case. The providers are stored at construction and only read when get() runs, so each get()
 * obtains current values and passes them, in a fixed order, to newInstance, which calls the
 * ActionInteractor constructor.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.common.Clock;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionInteractorFactory implements Factory<ActionInteractor> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<AccountsRetriever> accountsProvider;

  /**
   * Supplies the ClientEnvironmentConfig passed as the third constructor argument.
   */
  private final Provider<ClientEnvironmentConfig> networkClientProvider;

  private final Provider<UiLanguage> langProvider;

  /**
   * Supplies the Clock passed as the fifth constructor argument.
   */
  private final Provider<Clock> commonProvider;

  private final Provider<GetAuthorizationUrlUseCase> useCaseProvider;

  public ActionInteractorFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<AccountsRetriever> accountsProvider, Provider<ClientEnvironmentConfig> networkClientProvider,
      Provider<UiLanguage> langProvider, Provider<Clock> commonProvider,
      Provider<GetAuthorizationUrlUseCase> useCaseProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountsProvider = accountsProvider;
    this.networkClientProvider = networkClientProvider;
    this.langProvider = langProvider;
    this.commonProvider = commonProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static ActionInteractorFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<AccountsRetriever> accountsProvider, Provider<ClientEnvironmentConfig> networkClientProvider,
      Provider<UiLanguage> langProvider, Provider<Clock> commonProvider,
      Provider<GetAuthorizationUrlUseCase> useCaseProvider) {
    return new ActionInteractorFactory(coroutineProvider, accountsProvider, networkClientProvider, langProvider, commonProvider, useCaseProvider);
  }

  /**
   * Takes the six values in the same order as the ActionInteractor constructor and returns a new
   * instance each time it is called.
   */
  public static ActionInteractor newInstance(CoroutineDispatchers coroutine,
      AccountsRetriever accountsRetriever, ClientEnvironmentConfig networkClient,
      UiLanguage lang, Clock common, GetAuthorizationUrlUseCase useCase) {
    return new ActionInteractor(coroutine, accountsRetriever, networkClient, lang, common, useCase);
  }

  @Override
  public ActionInteractor get() {
    // Each call reads all six providers afresh; whether interactors share dependencies depends on
    // how those providers are scoped, not on this factory.
    return newInstance(coroutineProvider.get(), accountsProvider.get(), networkClientProvider.get(), langProvider.get(), commonProvider.get(), useCaseProvider.get());
  }
}
