/*
 * Dagger factory that builds a WebCardChangePasswordPerformer from the web-card events object and
 * a ChangePasswordUseCase. The factory keeps only providers, so nothing is resolved until get
 * runs; create and the constructor are interchangeable ways to wire it.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import com.yandex.passport.internal.usecase.ui.ChangePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardPerformerFactory implements Factory<WebCardChangePasswordPerformer> {
  private final Provider<WebCardEvents> performerProvider;

  private final Provider<ChangePasswordUseCase> useCaseProvider;

  public WebCardPerformerFactory(Provider<WebCardEvents> performerProvider,
      Provider<ChangePasswordUseCase> useCaseProvider) {
    this.performerProvider = performerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static WebCardPerformerFactory create(Provider<WebCardEvents> performerProvider,
      Provider<ChangePasswordUseCase> useCaseProvider) {
    return new WebCardPerformerFactory(performerProvider, useCaseProvider);
  }

  /**
   * Argument order must match the WebCardChangePasswordPerformer constructor: events first, then
   * the ChangePasswordUseCase use case.
   */
  public static WebCardChangePasswordPerformer newInstance(WebCardEvents performer,
      ChangePasswordUseCase useCase) {
    return new WebCardChangePasswordPerformer(performer, useCase);
  }

  @Override
  public WebCardChangePasswordPerformer get() {
    // Each call produces a new performer; the events object and use case may still be shared if
    // their providers are scoped.
    return newInstance(performerProvider.get(), useCaseProvider.get());
  }
}
