/*
 * Dagger factory that builds a GetAccountIdUseCase from a CoroutineDispatchers and an
 * AccountsRetriever. The constructor and create store both raw providers; get resolves them per
 * call, casts them and delegates to newInstance, the single place the use case is constructed.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLookupUseCaseFactory implements Factory {
  private final Provider coroutineProvider;

  /**
   * Despite its name, its value is cast to AccountsRetriever.
   */
  private final Provider accountsManagerProvider;

  public AccountLookupUseCaseFactory(Provider coroutineProvider,
      Provider accountsManagerProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  @Override
  public GetAccountIdUseCase get() {
    // Each call returns a new use case instance.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsRetriever) accountsManagerProvider.get());
  }

  public static AccountLookupUseCaseFactory create(Provider coroutineProvider,
      Provider accountsManagerProvider) {
    return new AccountLookupUseCaseFactory(coroutineProvider, accountsManagerProvider);
  }

  public static GetAccountIdUseCase newInstance(CoroutineDispatchers coroutine,
      AccountsRetriever accountsRetriever) {
    return new GetAccountIdUseCase(coroutine, accountsRetriever);
  }
}
