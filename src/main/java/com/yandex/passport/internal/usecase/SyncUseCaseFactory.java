/*
 * Dagger factory for FetchAndSaveAccountUseCase, which receives a CoroutineDispatchers, an
 * AccountRepository and an AccountsUpdater2. get resolves the three raw providers on each call,
 * casts them and passes them to newInstance. AccountRepository is used without an import, so it
 * resolves within this same package.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncUseCaseFactory implements Factory {
  private final Provider coroutineProvider;

  /**
   * Yields the AccountRepository, passed second.
   */
  private final Provider accountRepositoryProvider;

  private final Provider accountsUpdaterProvider;

  public SyncUseCaseFactory(Provider coroutineProvider,
      Provider accountRepositoryProvider, Provider accountsUpdaterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountsUpdaterProvider = accountsUpdaterProvider;
  }

  @Override
  public FetchAndSaveAccountUseCase get() {
    // A new use case is returned on every call.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountRepository) accountRepositoryProvider.get(), (AccountsUpdater2) accountsUpdaterProvider.get());
  }

  public static SyncUseCaseFactory create(Provider coroutineProvider,
      Provider accountRepositoryProvider, Provider accountsUpdaterProvider) {
    return new SyncUseCaseFactory(coroutineProvider, accountRepositoryProvider, accountsUpdaterProvider);
  }

  public static FetchAndSaveAccountUseCase newInstance(CoroutineDispatchers coroutine,
      AccountRepository accountRepository, AccountsUpdater2 accountsUpdater) {
    return new FetchAndSaveAccountUseCase(coroutine, accountRepository, accountsUpdater);
  }
}
