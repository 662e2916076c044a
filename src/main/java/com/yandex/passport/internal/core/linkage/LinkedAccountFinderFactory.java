/*
 * Dagger factory that builds a LinkedAccountFinder from an AccountsRetriever provider and a
 * CommonConfig provider. Each get call pulls one value from each provider and passes them through
 * newInstance to the constructor. create wraps the providers, and newInstance builds from ready
 * values. Nothing is cached, so every get call returns a new finder.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkedAccountFinderFactory implements Factory<LinkedAccountFinder> {
  private final Provider<AccountsRetriever> accountsProvider;

  private final Provider<CommonConfig> environmentProvider;

  public LinkedAccountFinderFactory(Provider<AccountsRetriever> accountsProvider,
      Provider<CommonConfig> environmentProvider) {
    this.accountsProvider = accountsProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public LinkedAccountFinder get() {
    // The retriever goes first and the config second, matching the LinkedAccountFinder
    // constructor.
    return newInstance(accountsProvider.get(), environmentProvider.get());
  }

  public static LinkedAccountFinderFactory create(Provider<AccountsRetriever> accountsProvider,
      Provider<CommonConfig> environmentProvider) {
    return new LinkedAccountFinderFactory(accountsProvider, environmentProvider);
  }

  public static LinkedAccountFinder newInstance(AccountsRetriever accounts,
      CommonConfig environment) {
    return new LinkedAccountFinder(accounts, environment);
  }
}
