/*
 * Dagger factory for BouncerActionsMiddleware, built from PassportPropertiesImpl, an
 * ExperimentAwareFlagResolver, a UidReporter4 and an AccountRecord. Each get resolves all four
 * providers at call time and constructs a new middleware, so the AccountRecord passed in is
 * whatever its provider yields at that moment. create wires providers; newInstance takes ready
 * objects.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountRecord;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.report.reporters.UidReporter4;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertiesMiddlewareFactory implements Factory<BouncerActionsMiddleware> {
  private final Provider<PassportPropertiesImpl> propertiesProvider;

  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  private final Provider<UidReporter4> reporterProvider;

  /**
   * Supplies the AccountRecord handed to the middleware as its last argument.
   */
  private final Provider<AccountRecord> accountsProvider;

  public PropertiesMiddlewareFactory(Provider<PassportPropertiesImpl> propertiesProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider,
      Provider<UidReporter4> reporterProvider, Provider<AccountRecord> accountsProvider) {
    this.propertiesProvider = propertiesProvider;
    this.flagsProvider = flagsProvider;
    this.reporterProvider = reporterProvider;
    this.accountsProvider = accountsProvider;
  }

  @Override
  public BouncerActionsMiddleware get() {
    // Resolution order is properties, flags, reporter, then account record.
    return newInstance(propertiesProvider.get(), flagsProvider.get(), reporterProvider.get(), accountsProvider.get());
  }

  public static PropertiesMiddlewareFactory create(
      Provider<PassportPropertiesImpl> propertiesProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider,
      Provider<UidReporter4> reporterProvider, Provider<AccountRecord> accountsProvider) {
    return new PropertiesMiddlewareFactory(propertiesProvider, flagsProvider, reporterProvider, accountsProvider);
  }

  /**
   * Mirrors the BouncerActionsMiddleware constructor order that get relies on.
   */
  public static BouncerActionsMiddleware newInstance(PassportPropertiesImpl properties,
      ExperimentAwareFlagResolver flagResolver, UidReporter4 reporter, AccountRecord current) {
    return new BouncerActionsMiddleware(properties, flagResolver, reporter, current);
  }
}
