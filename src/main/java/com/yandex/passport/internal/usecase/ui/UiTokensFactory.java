package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.core.tokens.AccountDroppingInteractor;
import com.yandex.passport.internal.network.ApiClient;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for Interactor. tokenStorageProvider yields AccountDroppingInteractor, and
 * profileUseCaseProvider GetAuthorizationUrlUseCase.
 */
public final class UiTokensFactory implements Factory<Interactor> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<AccountDroppingInteractor> tokenStorageProvider;

  private final Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider;

  private final Provider<UiLanguage> languageProvider;

  public UiTokensFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ApiClient> apiClientProvider,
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
  public Interactor get() {
    // Resolves all five providers per call and returns a new Interactor.
    return newInstance(dispatchersProvider.get(), apiClientProvider.get(), tokenStorageProvider.get(), profileUseCaseProvider.get(), languageProvider.get());
  }

  public static UiTokensFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<AccountDroppingInteractor> tokenStorageProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider) {
    return new UiTokensFactory(dispatchersProvider, apiClientProvider, tokenStorageProvider, profileUseCaseProvider, languageProvider);
  }

  /**
   * The UiLanguage argument is named languageProvider but is a resolved value. Keep the order
   * aligned with the Interactor constructor.
   */
  public static Interactor newInstance(CoroutineDispatchers dispatchers, ApiClient apiClient,
      AccountDroppingInteractor tokenStorage, GetAuthorizationUrlUseCase profileUseCase,
      UiLanguage languageProvider) {
    return new Interactor(dispatchers, apiClient, tokenStorage, profileUseCase, languageProvider);
  }
}
