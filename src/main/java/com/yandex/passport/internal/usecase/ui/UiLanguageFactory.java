package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.core.tokens.AccountDroppingInteractor;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for LanguageScreen. It depends on LocaleLoader, so building one also builds a
 * LocaleLoader through its own factory.
 */
public final class UiLanguageFactory implements Factory<LanguageScreen> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider;

  private final Provider<UiLanguage> languageProvider;

  private final Provider<AccountDroppingInteractor> tokenStorageProvider;

  private final Provider<LocaleLoader> localeProvider;

  public UiLanguageFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider,
      Provider<AccountDroppingInteractor> tokenStorageProvider,
      Provider<LocaleLoader> localeProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.languageProvider = languageProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public LanguageScreen get() {
    // tokenStorageProvider supplies AccountDroppingInteractor, and profileUseCaseProvider supplies
    // GetAuthorizationUrlUseCase.
    return newInstance(dispatchersProvider.get(), profileUseCaseProvider.get(), languageProvider.get(), tokenStorageProvider.get(), localeProvider.get());
  }

  public static UiLanguageFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider,
      Provider<AccountDroppingInteractor> tokenStorageProvider,
      Provider<LocaleLoader> localeProvider) {
    return new UiLanguageFactory(dispatchersProvider, profileUseCaseProvider, languageProvider, tokenStorageProvider, localeProvider);
  }

  /**
   * The UiLanguage parameter is named languageProvider but is an already resolved value, not a
   * Provider.
   */
  public static LanguageScreen newInstance(CoroutineDispatchers dispatchers,
      GetAuthorizationUrlUseCase profileUseCase, UiLanguage languageProvider,
      AccountDroppingInteractor tokenStorage, LocaleLoader localeProvider) {
    return new LanguageScreen(dispatchers, profileUseCase, languageProvider, tokenStorage, localeProvider);
  }
}
