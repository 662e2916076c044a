/*
 * Dagger factory that builds a new SetCurrentAccountMiddleware around a SetCurrentAccountUseCase
 * each time get is called, resolving the use case from its provider at call time.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseMiddlewareFactory implements Factory<SetCurrentAccountMiddleware> {
  private final Provider<SetCurrentAccountUseCase> useCaseProvider;

  public UseCaseMiddlewareFactory(Provider<SetCurrentAccountUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SetCurrentAccountMiddleware get() {
    return newInstance(useCaseProvider.get());
  }

  public static UseCaseMiddlewareFactory create(
      Provider<SetCurrentAccountUseCase> useCaseProvider) {
    return new UseCaseMiddlewareFactory(useCaseProvider);
  }

  /**
   * Direct construction path used by get, also open to callers that already hold the use case.
   */
  public static SetCurrentAccountMiddleware newInstance(
      SetCurrentAccountUseCase setCurrentAccountUseCase) {
    return new SetCurrentAccountMiddleware(setCurrentAccountUseCase);
  }
}
