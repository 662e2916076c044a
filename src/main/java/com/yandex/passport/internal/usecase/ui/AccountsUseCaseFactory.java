/*
 * Builds UiTaskUseCase objects for Dagger from three providers: coroutine dispatchers, a
 * MemberAccountRepository and an AccountsRetriever. get() fetches one value from each provider at
 * call time and hands them to newInstance, which constructs the use case.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsUseCaseFactory implements Factory<UiTaskUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<MemberAccountRepository> accountsProvider;

  private final Provider<AccountsRetriever> accountsRepoProvider;

  public AccountsUseCaseFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<MemberAccountRepository> accountsProvider,
      Provider<AccountsRetriever> accountsRepoProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountsProvider = accountsProvider;
    this.accountsRepoProvider = accountsRepoProvider;
  }

  public static AccountsUseCaseFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<MemberAccountRepository> accountsProvider,
      Provider<AccountsRetriever> accountsRepoProvider) {
    return new AccountsUseCaseFactory(coroutineProvider, accountsProvider, accountsRepoProvider);
  }

  /**
   * Returns a new UiTaskUseCase on every call, so the factory caches nothing; any sharing of
   * dependencies comes from how the supplied providers are scoped.
   */
  public static UiTaskUseCase newInstance(CoroutineDispatchers coroutine,
      MemberAccountRepository accounts, AccountsRetriever accountsRepo) {
    return new UiTaskUseCase(coroutine, accounts, accountsRepo);
  }

  @Override
  public UiTaskUseCase get() {
    // accountsProvider yields the MemberAccountRepository and accountsRepoProvider the
    // AccountsRetriever, and they are read in that order on each call.
    return newInstance(coroutineProvider.get(), accountsProvider.get(), accountsRepoProvider.get());
  }
}
