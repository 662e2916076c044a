/*
 * Dagger factory wrapping a CurrentAccountResolver provider; each get fetches a resolver and
 * builds a new AccountMiddleware from it, and newInstance offers the same construction without a
 * provider.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentAccountResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountMiddlewareFactory implements Factory<AccountMiddleware> {
  private final Provider<CurrentAccountResolver> accountProvider;

  public AccountMiddlewareFactory(Provider<CurrentAccountResolver> accountProvider) {
    this.accountProvider = accountProvider;
  }

  @Override
  public AccountMiddleware get() {
    // The resolver is requested at get time, not when the factory is created, so each call
    // receives whatever the provider yields then.
    return newInstance(accountProvider.get());
  }

  public static AccountMiddlewareFactory create(
      Provider<CurrentAccountResolver> accountProvider) {
    return new AccountMiddlewareFactory(accountProvider);
  }

  public static AccountMiddleware newInstance(
      CurrentAccountResolver currentAccountResolver) {
    return new AccountMiddleware(currentAccountResolver);
  }
}
