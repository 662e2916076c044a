/*
 * Builds LoadAccountsUseCase objects for Dagger by combining coroutine dispatchers, an
 * AccountsRetriever and an AccountFilterRepository. get() reads the three stored providers in
 * order and forwards the values to newInstance, which constructs the use case; create and
 * newInstance can also be called statically.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.filter.AccountFilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterUseCaseFactory implements Factory<LoadAccountsUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<AccountsRetriever> accountsProvider;

  private final Provider<AccountFilterRepository> filterProvider;

  public FilterUseCaseFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<AccountsRetriever> accountsProvider, Provider<AccountFilterRepository> filterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountsProvider = accountsProvider;
    this.filterProvider = filterProvider;
  }

  public static FilterUseCaseFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<AccountsRetriever> accountsProvider, Provider<AccountFilterRepository> filterProvider) {
    return new FilterUseCaseFactory(coroutineProvider, accountsProvider, filterProvider);
  }

  /**
   * Always calls the LoadAccountsUseCase constructor, so two calls yield two distinct use-case
   * objects even when the arguments are identical.
   */
  public static LoadAccountsUseCase newInstance(CoroutineDispatchers coroutine,
      AccountsRetriever accounts, AccountFilterRepository filter) {
    return new LoadAccountsUseCase(coroutine, accounts, filter);
  }

  @Override
  public LoadAccountsUseCase get() {
    // A provider that throws stops construction before the later providers are read.
    return newInstance(coroutineProvider.get(), accountsProvider.get(), filterProvider.get());
  }
}
