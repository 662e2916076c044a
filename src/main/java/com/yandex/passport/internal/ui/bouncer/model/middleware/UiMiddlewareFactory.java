/*
 * Dagger factory that builds a new UiMiddleware around a DeleteAccountUseCase on every get,
 * resolving the use case from its provider at that moment.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.ui.DeleteAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiMiddlewareFactory implements Factory<UiMiddleware> {
  private final Provider<DeleteAccountUseCase> useCaseProvider;

  public UiMiddlewareFactory(Provider<DeleteAccountUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UiMiddleware get() {
    return newInstance(useCaseProvider.get());
  }

  public static UiMiddlewareFactory create(Provider<DeleteAccountUseCase> useCaseProvider) {
    return new UiMiddlewareFactory(useCaseProvider);
  }

  /**
   * Direct construction from an existing use case, used by get.
   */
  public static UiMiddleware newInstance(DeleteAccountUseCase deleteAccountUseCase) {
    return new UiMiddleware(deleteAccountUseCase);
  }
}
