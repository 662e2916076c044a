/*
 * Dagger factory building a BouncerEvents from a LoginHolder and a ReportBuffer; each get asks
 * both providers and constructs a new BouncerEvents, while create wraps the providers and
 * newInstance takes ready objects.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import com.yandex.passport.internal.report.ReportBuffer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BouncerEvents> {
  private final Provider<LoginHolder> loginProvider;

  private final Provider<ReportBuffer> reporterProvider;

  public PresenterFactory(Provider<LoginHolder> loginProvider,
      Provider<ReportBuffer> reporterProvider) {
    this.loginProvider = loginProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public BouncerEvents get() {
    // The LoginHolder is resolved first and the ReportBuffer second, matching the BouncerEvents
    // constructor.
    return newInstance(loginProvider.get(), reporterProvider.get());
  }

  public static PresenterFactory create(Provider<LoginHolder> loginProvider,
      Provider<ReportBuffer> reporterProvider) {
    return new PresenterFactory(loginProvider, reporterProvider);
  }

  public static BouncerEvents newInstance(LoginHolder loginHolder, ReportBuffer reportBuffer) {
    return new BouncerEvents(loginHolder, reportBuffer);
  }
}
