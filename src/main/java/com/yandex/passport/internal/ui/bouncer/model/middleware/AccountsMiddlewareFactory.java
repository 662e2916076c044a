/*
 * Dagger factory building AccountsMiddleware from an AccountsRetriever and a
 * MemberAccountRepository. Each get resolves both providers and constructs a new middleware;
 * newInstance is the direct path for callers with ready objects.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsMiddlewareFactory implements Factory<AccountsMiddleware> {
  private final Provider<AccountsRetriever> accountsProvider;

  /**
   * Supplies the MemberAccountRepository handed to the middleware as its second argument.
   */
  private final Provider<MemberAccountRepository> sessionProvider;

  public AccountsMiddlewareFactory(Provider<AccountsRetriever> accountsProvider,
      Provider<MemberAccountRepository> sessionProvider) {
    this.accountsProvider = accountsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountsMiddleware get() {
    // Providers are queried retriever first, then repository, following Java's left-to-right
    // argument evaluation.
    return newInstance(accountsProvider.get(), sessionProvider.get());
  }

  public static AccountsMiddlewareFactory create(Provider<AccountsRetriever> accountsProvider,
      Provider<MemberAccountRepository> sessionProvider) {
    return new AccountsMiddlewareFactory(accountsProvider, sessionProvider);
  }

  public static AccountsMiddleware newInstance(AccountsRetriever accountsRetriever,
      MemberAccountRepository sessions) {
    return new AccountsMiddleware(accountsRetriever, sessions);
  }
}
