package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.network.FrontendUrls;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ScopeUrlUseCase. backendClientProvider yields FrontendUrls.
 */
public final class UiLoaderFactory implements Factory<ScopeUrlUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UiLanguage> languageProvider;

  private final Provider<FrontendUrls> backendClientProvider;

  public UiLoaderFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UiLanguage> languageProvider, Provider<FrontendUrls> backendClientProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.languageProvider = languageProvider;
    this.backendClientProvider = backendClientProvider;
  }

  @Override
  public ScopeUrlUseCase get() {
    // Builds a new ScopeUrlUseCase per call. ScopeAuthUrlUseCase instances therefore get separate loaders
    // unless the binding is scoped.
    return newInstance(dispatchersProvider.get(), languageProvider.get(), backendClientProvider.get());
  }

  public static UiLoaderFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UiLanguage> languageProvider, Provider<FrontendUrls> backendClientProvider) {
    return new UiLoaderFactory(dispatchersProvider, languageProvider, backendClientProvider);
  }

  /**
   * The argument order is dispatchers, language, then FrontendUrls, matching the ScopeUrlUseCase
   * constructor.
   */
  public static ScopeUrlUseCase newInstance(CoroutineDispatchers dispatchers, UiLanguage languageProvider,
      FrontendUrls backendClient) {
    return new ScopeUrlUseCase(dispatchers, languageProvider, backendClient);
  }
}
