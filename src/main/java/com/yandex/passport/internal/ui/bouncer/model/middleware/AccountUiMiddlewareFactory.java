/*
 * Dagger factory for AccountUiMiddleware, which takes an AccountsRetriever and a
 * DeleteAccountUseCase. Each get asks both providers, in that order, and builds a new middleware;
 * create stores the providers and newInstance accepts ready instances.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.usecase.ui.DeleteAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountUiMiddlewareFactory implements Factory<AccountUiMiddleware> {
  private final Provider<AccountsRetriever> accountsProvider;

  private final Provider<DeleteAccountUseCase> useCaseProvider;

  public AccountUiMiddlewareFactory(Provider<AccountsRetriever> accountsProvider,
      Provider<DeleteAccountUseCase> useCaseProvider) {
    this.accountsProvider = accountsProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AccountUiMiddleware get() {
    // Nothing is cached, so two get calls yield two distinct AccountUiMiddleware objects.
    return newInstance(accountsProvider.get(), useCaseProvider.get());
  }

  public static AccountUiMiddlewareFactory create(
      Provider<AccountsRetriever> accountsProvider,
      Provider<DeleteAccountUseCase> useCaseProvider) {
    return new AccountUiMiddlewareFactory(accountsProvider, useCaseProvider);
  }

  /**
   * Argument order matches the AccountUiMiddleware constructor: retriever first, then the delete
   * use case.
   */
  public static AccountUiMiddleware newInstance(AccountsRetriever accountsRetriever,
      DeleteAccountUseCase deleteAccountUseCase) {
    return new AccountUiMiddleware(accountsRetriever, deleteAccountUseCase);
  }
}
