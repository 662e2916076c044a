package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.network.ApiClient;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for Presenter. Its dependencies overlap those of Interactor, minus
 * AccountDroppingInteractor.
 */
public final class UiPresenterFactory implements Factory<Presenter> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider;

  private final Provider<UiLanguage> languageProvider;

  public UiPresenterFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiClientProvider = apiClientProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public Presenter get() {
    // The four providers are resolved on each call, and a new Presenter is returned every time.
    return newInstance(dispatchersProvider.get(), apiClientProvider.get(), profileUseCaseProvider.get(), languageProvider.get());
  }

  public static UiPresenterFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider) {
    return new UiPresenterFactory(dispatchersProvider, apiClientProvider, profileUseCaseProvider, languageProvider);
  }

  /**
   * Keep this order identical to the Presenter constructor; ApiClient comes second, before
   * GetAuthorizationUrlUseCase.
   */
  public static Presenter newInstance(CoroutineDispatchers dispatchers, ApiClient apiClient,
      GetAuthorizationUrlUseCase profileUseCase, UiLanguage languageProvider) {
    return new Presenter(dispatchers, apiClient, profileUseCase, languageProvider);
  }
}
