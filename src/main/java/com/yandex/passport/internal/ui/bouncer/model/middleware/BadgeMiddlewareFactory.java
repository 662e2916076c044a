/*
 * Dagger factory for BadgeMiddleware, which depends on an ExperimentAwareFlagResolver,
 * FrontendUrls, a CurrentAccountResolver and an AccountFilterRepository. The factory stores one
 * provider per dependency and, on each get, resolves all four and builds a new BadgeMiddleware.
 * create is the wiring entry point, and newInstance lets callers pass objects they already hold.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.network.FrontendUrls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeMiddlewareFactory implements Factory<BadgeMiddleware> {
  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  /**
   * Supplies the FrontendUrls instance, passed as the second constructor argument.
   */
  private final Provider<FrontendUrls> networkProvider;

  private final Provider<CurrentAccountResolver> accountProvider;

  private final Provider<AccountFilterRepository> filterProvider;

  public BadgeMiddlewareFactory(Provider<ExperimentAwareFlagResolver> flagsProvider,
      Provider<FrontendUrls> networkProvider, Provider<CurrentAccountResolver> accountProvider,
      Provider<AccountFilterRepository> filterProvider) {
    this.flagsProvider = flagsProvider;
    this.networkProvider = networkProvider;
    this.accountProvider = accountProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public BadgeMiddleware get() {
    // The four providers are asked in constructor order: flags, URLs, current account, filter
    // repository; a provider that throws stops construction before later ones are queried.
    return newInstance(flagsProvider.get(), networkProvider.get(), accountProvider.get(), filterProvider.get());
  }

  public static BadgeMiddlewareFactory create(
      Provider<ExperimentAwareFlagResolver> flagsProvider,
      Provider<FrontendUrls> networkProvider, Provider<CurrentAccountResolver> accountProvider,
      Provider<AccountFilterRepository> filterProvider) {
    return new BadgeMiddlewareFactory(flagsProvider, networkProvider, accountProvider, filterProvider);
  }

  /**
   * Parameter order mirrors the BadgeMiddleware constructor that get relies on.
   */
  public static BadgeMiddleware newInstance(ExperimentAwareFlagResolver flagResolver,
      FrontendUrls frontendUrls, CurrentAccountResolver currentAccountResolver,
      AccountFilterRepository filterRepository) {
    return new BadgeMiddleware(flagResolver, frontendUrls, currentAccountResolver, filterRepository);
  }
}
