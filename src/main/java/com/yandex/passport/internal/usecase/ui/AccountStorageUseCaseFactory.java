/*
 * Supplies DeleteAccountUseCase objects to Dagger from four javax.inject Providers kept since
 * construction. Each get() pulls one value from every provider and passes them to newInstance,
 * which calls the DeleteAccountUseCase constructor. The static create and newInstance let callers
 * build the factory, or the use case, without holding a factory instance.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.RemoveAccountUseCase;
import com.yandex.passport.internal.database.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStorageUseCaseFactory implements Factory<DeleteAccountUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<RemoveAccountUseCase> accountsProvider;

  private final Provider<EventReporter> analyticsProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a missing dependency
   * only surfaces when get() runs.
   */
  public AccountStorageUseCaseFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RemoveAccountUseCase> accountsProvider, Provider<EventReporter> analyticsProvider,
      Provider<DatabaseHelper> databaseProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountsProvider = accountsProvider;
    this.analyticsProvider = analyticsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static AccountStorageUseCaseFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RemoveAccountUseCase> accountsProvider, Provider<EventReporter> analyticsProvider,
      Provider<DatabaseHelper> databaseProvider) {
    return new AccountStorageUseCaseFactory(coroutineProvider, accountsProvider, analyticsProvider, databaseProvider);
  }

  public static DeleteAccountUseCase newInstance(CoroutineDispatchers coroutine,
      RemoveAccountUseCase accounts, EventReporter analytics, DatabaseHelper database) {
    return new DeleteAccountUseCase(coroutine, accounts, analytics, database);
  }

  @Override
  public DeleteAccountUseCase get() {
    // Providers are queried in constructor-parameter order; if one throws, the later ones are
    // never called and no use case is built.
    return newInstance(coroutineProvider.get(), accountsProvider.get(), analyticsProvider.get(), databaseProvider.get());
  }
}
