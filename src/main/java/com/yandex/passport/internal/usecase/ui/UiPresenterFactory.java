/*
 * Produces ShowAuthCodeUseCase objects from four providers: get() resolves the dispatchers,
 * UrlRestorer, GetAuthorizationUrlUseCase and UiLanguage, and newInstance() forwards them to the
 * constructor. create() wraps the providers in a new factory. ShowAuthCodeUseCase is also the type
 * that UiPresenterHolderFactory receives through its presenterProvider.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.network.UrlRestorer;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ShowAuthCodeUseCase. Its dependencies overlap those of Interactor, minus
 * AccountDroppingInteractor.
 */
public final class UiPresenterFactory implements Factory<ShowAuthCodeUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * apiClientProvider supplies the UrlRestorer.
   */
  private final Provider<UrlRestorer> apiClientProvider;

  private final Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider;

  /**
   * languageProvider yields a UiLanguage value, which newInstance() receives under the same name.
   */
  private final Provider<UiLanguage> languageProvider;

  public UiPresenterFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UrlRestorer> apiClientProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiClientProvider = apiClientProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public ShowAuthCodeUseCase get() {
    // The four providers are resolved on each call, and a new ShowAuthCodeUseCase is returned every time.
    return newInstance(dispatchersProvider.get(), apiClientProvider.get(), profileUseCaseProvider.get(), languageProvider.get());
  }

  /**
   * Static alternative to the constructor with no validation, so a null provider surfaces only
   * when get() runs.
   */
  public static UiPresenterFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UrlRestorer> apiClientProvider,
      Provider<GetAuthorizationUrlUseCase> profileUseCaseProvider,
      Provider<UiLanguage> languageProvider) {
    return new UiPresenterFactory(dispatchersProvider, apiClientProvider, profileUseCaseProvider, languageProvider);
  }

  /**
   * Keep this order identical to the ShowAuthCodeUseCase constructor; UrlRestorer comes second, before
   * GetAuthorizationUrlUseCase.
   */
  public static ShowAuthCodeUseCase newInstance(CoroutineDispatchers dispatchers, UrlRestorer apiClient,
      GetAuthorizationUrlUseCase profileUseCase, UiLanguage languageProvider) {
    // If any provider throws in get(), this line is never reached.
    return new ShowAuthCodeUseCase(dispatchers, apiClient, profileUseCase, languageProvider);
  }
}
