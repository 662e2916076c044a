/*
 * Assembles ScopeAuthUrlUseCase objects: get() resolves five providers left to right, and
 * newInstance() passes the values in that order to the constructor. create() builds the factory
 * from providers, and the factory keeps only those final references. The dispatchers come first
 * and the ScopeUrlUseCase comes last.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.core.tokens.AccountDroppingInteractor;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ScopeAuthUrlUseCase. It depends on ScopeUrlUseCase, so building one also builds a
 * ScopeUrlUseCase through its own factory.
 */
public final class UiLanguageFactory implements Factory<ScopeAuthUrlUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider;

  private final Provider<UiLanguage> languageProvider;

  /**
   * tokenStorageProvider supplies an AccountDroppingInteractor, the fourth constructor argument.
   */
  private final Provider<AccountDroppingInteractor> tokenStorageProvider;

  /**
   * localeProvider supplies the ScopeUrlUseCase, the fifth and last constructor argument.
   */
  private final Provider<ScopeUrlUseCase> localeProvider;

  public UiLanguageFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider,
      Provider<AccountDroppingInteractor> tokenStorageProvider,
      Provider<ScopeUrlUseCase> localeProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.languageProvider = languageProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public ScopeAuthUrlUseCase get() {
    // Each call resolves the ScopeUrlUseCase afresh, after the other four values. If an earlier
    // provider throws, it is never requested.
    return newInstance(dispatchersProvider.get(), profileUseCaseProvider.get(), languageProvider.get(), tokenStorageProvider.get(), localeProvider.get());
  }

  public static UiLanguageFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider,
      Provider<AccountDroppingInteractor> tokenStorageProvider,
      Provider<ScopeUrlUseCase> localeProvider) {
    return new UiLanguageFactory(dispatchersProvider, profileUseCaseProvider, languageProvider, tokenStorageProvider, localeProvider);
  }

  /**
   * Here languageProvider and localeProvider are resolved values, a UiLanguage and a
   * ScopeUrlUseCase, not providers.
   */
  public static ScopeAuthUrlUseCase newInstance(CoroutineDispatchers dispatchers,
      GetAuthorizationUrlUseCase profileUseCase, UiLanguage languageProvider,
      AccountDroppingInteractor tokenStorage, ScopeUrlUseCase localeProvider) {
    return new ScopeAuthUrlUseCase(dispatchers, profileUseCase, languageProvider, tokenStorage, localeProvider);
  }
}
