/*
 * Dagger factory for UpgradeMiddleware, built from a DatabaseUpgrader and an
 * AccountUpgradeReporter. Each get resolves the upgrader, then the reporter, and constructs a new
 * middleware; newInstance does the same from ready objects.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.upgrader.DatabaseUpgrader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeMiddlewareFactory implements Factory<UpgradeMiddleware> {
  private final Provider<DatabaseUpgrader> upgraderProvider;

  /**
   * Supplies the AccountUpgradeReporter, passed second.
   */
  private final Provider<AccountUpgradeReporter> reporterProvider;

  public UpgradeMiddlewareFactory(Provider<DatabaseUpgrader> upgraderProvider,
      Provider<AccountUpgradeReporter> reporterProvider) {
    this.upgraderProvider = upgraderProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public UpgradeMiddleware get() {
    return newInstance(upgraderProvider.get(), reporterProvider.get());
  }

  public static UpgradeMiddlewareFactory create(Provider<DatabaseUpgrader> upgraderProvider,
      Provider<AccountUpgradeReporter> reporterProvider) {
    return new UpgradeMiddlewareFactory(upgraderProvider, reporterProvider);
  }

  /**
   * Parameter order mirrors the UpgradeMiddleware constructor that get relies on.
   */
  public static UpgradeMiddleware newInstance(DatabaseUpgrader upgrader,
      AccountUpgradeReporter reporter) {
    return new UpgradeMiddleware(upgrader, reporter);
  }
}
