/*
 * Dagger factory that builds an AccountUpgradeLaunchUseCase from four providers. The constructor
 * and create only store the providers; get pulls one value from each on every call and passes them
 * to newInstance, which calls the constructor directly. The providers are raw, so each result is
 * cast when get runs, and a type mismatch only shows up then as a ClassCastException.
 */
package com.yandex.passport.internal.upgrader;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountUpgraderFactory implements Factory {
  private final Provider coroutineProvider;

  private final Provider databaseUpgraderProvider;

  /**
   * Despite its name, its value is cast to AccountsRetriever.
   */
  private final Provider accountsManagerProvider;

  /**
   * Its value is cast to AccountUpgradeReporter.
   */
  private final Provider reportingClientProvider;

  public AccountUpgraderFactory(Provider coroutineProvider,
      Provider databaseUpgraderProvider, Provider accountsManagerProvider,
      Provider reportingClientProvider) {
    this.coroutineProvider = coroutineProvider;
    this.databaseUpgraderProvider = databaseUpgraderProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.reportingClientProvider = reportingClientProvider;
  }

  @Override
  public AccountUpgradeLaunchUseCase get() {
    // Each get builds a new use case; whether the dependencies are shared is up to each provider.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (DatabaseUpgrader) databaseUpgraderProvider.get(), (AccountsRetriever) accountsManagerProvider.get(), (AccountUpgradeReporter) reportingClientProvider.get());
  }

  public static AccountUpgraderFactory create(Provider coroutineProvider,
      Provider databaseUpgraderProvider, Provider accountsManagerProvider,
      Provider reportingClientProvider) {
    return new AccountUpgraderFactory(coroutineProvider, databaseUpgraderProvider, accountsManagerProvider, reportingClientProvider);
  }

  /**
   * Skips the providers entirely; callers supply already-built dependencies.
   */
  public static AccountUpgradeLaunchUseCase newInstance(CoroutineDispatchers coroutine,
      DatabaseUpgrader databaseUpgrader, AccountsRetriever accountsRetriever,
      AccountUpgradeReporter reporter) {
    return new AccountUpgradeLaunchUseCase(coroutine, databaseUpgrader, accountsRetriever, reporter);
  }
}
