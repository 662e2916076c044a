/*
 * Dagger factory for AccountSortMiddleware; each get resolves an AccountSortUseCase from the
 * stored provider and wraps it in a new middleware.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.ui.AccountSortUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiUseCaseMiddlewareFactory implements Factory<AccountSortMiddleware> {
  private final Provider<AccountSortUseCase> useCaseProvider;

  public UiUseCaseMiddlewareFactory(Provider<AccountSortUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AccountSortMiddleware get() {
    return newInstance(useCaseProvider.get());
  }

  public static UiUseCaseMiddlewareFactory create(
      Provider<AccountSortUseCase> useCaseProvider) {
    return new UiUseCaseMiddlewareFactory(useCaseProvider);
  }

  /**
   * Same construction without a provider, for callers holding the use case directly.
   */
  public static AccountSortMiddleware newInstance(AccountSortUseCase accountSortUseCase) {
    return new AccountSortMiddleware(accountSortUseCase);
  }
}
