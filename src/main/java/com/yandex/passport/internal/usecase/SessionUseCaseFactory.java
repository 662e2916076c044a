/*
 * Dagger factory for SaveAccountUseCase, built from a CoroutineDispatchers, an AccountsUpdater2, a
 * DatabaseHelper and an AccountEventReporter. The four raw providers are stored once and read
 * again on every get, whose cast values go to newInstance, so each call returns a separate use
 * case.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionUseCaseFactory implements Factory {
  private final Provider coroutineProvider;

  private final Provider accountsUpdaterProvider;

  private final Provider databaseHelperProvider;

  /**
   * Despite its name, its value is cast to AccountEventReporter.
   */
  private final Provider applicationReporterProvider;

  public SessionUseCaseFactory(Provider coroutineProvider,
      Provider accountsUpdaterProvider, Provider databaseHelperProvider,
      Provider applicationReporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountsUpdaterProvider = accountsUpdaterProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.applicationReporterProvider = applicationReporterProvider;
  }

  @Override
  public SaveAccountUseCase get() {
    // Cast order follows newInstance; a provider of the wrong type throws ClassCastException here.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsUpdater2) accountsUpdaterProvider.get(), (DatabaseHelper) databaseHelperProvider.get(), (AccountEventReporter) applicationReporterProvider.get());
  }

  public static SessionUseCaseFactory create(Provider coroutineProvider,
      Provider accountsUpdaterProvider, Provider databaseHelperProvider,
      Provider applicationReporterProvider) {
    return new SessionUseCaseFactory(coroutineProvider, accountsUpdaterProvider, databaseHelperProvider, applicationReporterProvider);
  }

  /**
   * Builds the use case directly from dependencies the caller already holds.
   */
  public static SaveAccountUseCase newInstance(CoroutineDispatchers coroutine,
      AccountsUpdater2 accountsUpdater, DatabaseHelper databaseHelper,
      AccountEventReporter eventReporter) {
    return new SaveAccountUseCase(coroutine, accountsUpdater, databaseHelper, eventReporter);
  }
}
