/*
 * Dagger factory that builds a LinkageRepository from one AccountsUpdater2 provider. get asks the
 * provider for an updater on each call and passes it to newInstance. create wraps the provider,
 * and newInstance builds directly. No repository is cached here.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.internal.core.accounts.AccountsUpdater2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkageRepositoryFactory implements Factory<LinkageRepository> {
  private final Provider<AccountsUpdater2> accountsUpdaterProvider;

  public LinkageRepositoryFactory(Provider<AccountsUpdater2> accountsUpdaterProvider) {
    this.accountsUpdaterProvider = accountsUpdaterProvider;
  }

  @Override
  public LinkageRepository get() {
    // Each call builds a new repository even when the provider returns the same updater.
    return newInstance(accountsUpdaterProvider.get());
  }

  public static LinkageRepositoryFactory create(
      Provider<AccountsUpdater2> accountsUpdaterProvider) {
    return new LinkageRepositoryFactory(accountsUpdaterProvider);
  }

  public static LinkageRepository newInstance(AccountsUpdater2 accountsUpdater) {
    return new LinkageRepository(accountsUpdater);
  }
}
