/*
 * Dagger factory for AccountsReporter. Each get call pulls an AccountManagerHelper and an
 * EventReporter from the providers and builds a new reporter through newInstance, so every
 * instance keeps its own last-sent key.
 */
package com.yandex.passport.legacy.analytics;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsReporterFactory implements Factory<AccountsReporter> {
  private final Provider<AccountManagerHelper> accountsProvider;

  private final Provider<EventReporter> reporterProvider;

  public AccountsReporterFactory(
      Provider<AccountManagerHelper> accountsProvider,
      Provider<EventReporter> reporterProvider) {

    this.accountsProvider = accountsProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public AccountsReporter get() {
    return newInstance(accountsProvider.get(), reporterProvider.get());
  }

  public static AccountsReporterFactory create(
      Provider<AccountManagerHelper> accountsProvider,
      Provider<EventReporter> reporterProvider) {

    return new AccountsReporterFactory(accountsProvider, reporterProvider);
  }

  /**
   * Builds a reporter straight from the two dependencies; get uses this after resolving the
   * providers.
   */
  public static AccountsReporter newInstance(
      AccountManagerHelper accounts, EventReporter reporter) {
    return new AccountsReporter(accounts, reporter);
  }
}
