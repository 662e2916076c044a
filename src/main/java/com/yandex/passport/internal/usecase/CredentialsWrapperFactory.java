/*
 * Dagger factory that, on each get, reads a RevokeMasterTokenUseCase from its single raw provider,
 * casts it and wraps it in a new RevokeMasterTokenRunner.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialsWrapperFactory implements Factory {
  private final Provider credentialsUseCaseProvider;

  public CredentialsWrapperFactory(Provider credentialsUseCaseProvider) {
    this.credentialsUseCaseProvider = credentialsUseCaseProvider;
  }

  @Override
  public RevokeMasterTokenRunner get() {
    return newInstance((RevokeMasterTokenUseCase) credentialsUseCaseProvider.get());
  }

  public static CredentialsWrapperFactory create(Provider credentialsUseCaseProvider) {
    return new CredentialsWrapperFactory(credentialsUseCaseProvider);
  }

  /**
   * Builds the runner directly around an existing use case.
   */
  public static RevokeMasterTokenRunner newInstance(
      RevokeMasterTokenUseCase credentialsUseCase) {
    return new RevokeMasterTokenRunner(credentialsUseCase);
  }
}
