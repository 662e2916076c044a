/*
 * Builds AuthQrUseCase objects: get() resolves the dispatchers, UrlRestorer,
 * AccountDroppingInteractor, GetAuthorizationUrlUseCase and UiLanguage in that order and passes
 * them to newInstance(), which calls the constructor. create() wraps the five providers in a
 * factory that holds nothing else. The dependencies match those of ShowAuthCodeUseCase from
 * UiPresenterFactory, plus the interactor placed third. AuthQrUseCase is also the type that
 * UiInteractorHolderFactory receives through its interactorProvider.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.core.tokens.AccountDroppingInteractor;
import com.yandex.passport.internal.network.UrlRestorer;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AuthQrUseCase. tokenStorageProvider yields AccountDroppingInteractor, and
 * profileUseCaseProvider GetAuthorizationUrlUseCase.
 */
public final class UiTokensFactory implements Factory<AuthQrUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * apiClientProvider supplies the UrlRestorer, second in the constructor.
   */
  private final Provider<UrlRestorer> apiClientProvider;

  private final Provider<AccountDroppingInteractor> tokenStorageProvider;

  private final Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider;

  /**
   * The UiLanguage is resolved last, after the authorization URL use case.
   */
  private final Provider<UiLanguage> languageProvider;

  public UiTokensFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UrlRestorer> apiClientProvider,
      Provider<AccountDroppingInteractor> tokenStorageProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiClientProvider = apiClientProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public AuthQrUseCase get() {
    // Resolves all five providers per call and returns a new AuthQrUseCase.
    return newInstance(dispatchersProvider.get(), apiClientProvider.get(), tokenStorageProvider.get(), profileUseCaseProvider.get(), languageProvider.get());
  }

  /**
   * Static alternative to the constructor with no checks; a null provider fails only when get()
   * calls it.
   */
  public static UiTokensFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UrlRestorer> apiClientProvider,
      Provider<AccountDroppingInteractor> tokenStorageProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider) {
    return new UiTokensFactory(dispatchersProvider, apiClientProvider, tokenStorageProvider, profileUseCaseProvider, languageProvider);
  }

  /**
   * The UiLanguage argument is named languageProvider but is a resolved value. Keep the order
   * aligned with the AuthQrUseCase constructor.
   */
  public static AuthQrUseCase newInstance(CoroutineDispatchers dispatchers, UrlRestorer apiClient,
      AccountDroppingInteractor tokenStorage, GetAuthorizationUrlUseCase profileUseCase,
      UiLanguage languageProvider) {
    // The values pass through unchanged, so the AuthQrUseCase holds exactly what the providers
    // returned.
    return new AuthQrUseCase(dispatchers, apiClient, tokenStorage, profileUseCase, languageProvider);
  }
}
