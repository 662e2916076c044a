/*
 * Dagger factory building ConfigMiddleware from PassportPropertiesImpl, an AccountsRetriever and
 * an ExperimentAwareFlagResolver. Each get resolves the three providers and passes them to the
 * constructor, producing a new middleware every call; newInstance performs the same construction
 * from objects already in hand.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigMiddlewareFactory implements Factory<ConfigMiddleware> {
  /**
   * Supplies the PassportPropertiesImpl passed first to the middleware.
   */
  private final Provider<PassportPropertiesImpl> configProvider;

  private final Provider<AccountsRetriever> accountsProvider;

  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  public ConfigMiddlewareFactory(Provider<PassportPropertiesImpl> configProvider,
      Provider<AccountsRetriever> accountsProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider) {
    this.configProvider = configProvider;
    this.accountsProvider = accountsProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public ConfigMiddleware get() {
    // Providers are queried properties, retriever, flag resolver, in that order, because Java
    // evaluates arguments left to right.
    return newInstance(configProvider.get(), accountsProvider.get(), flagsProvider.get());
  }

  public static ConfigMiddlewareFactory create(Provider<PassportPropertiesImpl> configProvider,
      Provider<AccountsRetriever> accountsProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider) {
    return new ConfigMiddlewareFactory(configProvider, accountsProvider, flagsProvider);
  }

  /**
   * Keep parameter order in step with the ConfigMiddleware constructor.
   */
  public static ConfigMiddleware newInstance(PassportPropertiesImpl config,
      AccountsRetriever accountsRetriever, ExperimentAwareFlagResolver flagResolver) {
    return new ConfigMiddleware(config, accountsRetriever, flagResolver);
  }
}
