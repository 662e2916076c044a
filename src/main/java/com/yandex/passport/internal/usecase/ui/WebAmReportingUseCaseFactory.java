/*
 * Builds GetCookieUseCase objects for Dagger from coroutine dispatchers, a GetCookieByTokenUseCase
 * and a WebAmReporter. The providers are stored unchanged by the constructor; get() reads them in
 * that order and newInstance passes the values to the GetCookieUseCase constructor.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.internal.usecase.GetCookieByTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAmReportingUseCaseFactory implements Factory<GetCookieUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  /**
   * Supplies the GetCookieByTokenUseCase that the built use case receives as its second argument.
   */
  private final Provider<GetCookieByTokenUseCase> useCaseProvider;

  /**
   * Supplies the WebAmReporter passed last.
   */
  private final Provider<WebAmReporter> reporterProvider;

  public WebAmReportingUseCaseFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<GetCookieByTokenUseCase> useCaseProvider, Provider<WebAmReporter> reporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.useCaseProvider = useCaseProvider;
    this.reporterProvider = reporterProvider;
  }

  public static WebAmReportingUseCaseFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<GetCookieByTokenUseCase> useCaseProvider, Provider<WebAmReporter> reporterProvider) {
    return new WebAmReportingUseCaseFactory(coroutineProvider, useCaseProvider, reporterProvider);
  }

  public static GetCookieUseCase newInstance(CoroutineDispatchers coroutine,
      GetCookieByTokenUseCase useCase, WebAmReporter reporter) {
    return new GetCookieUseCase(coroutine, useCase, reporter);
  }

  @Override
  public GetCookieUseCase get() {
    // Returns a new GetCookieUseCase per call; the nested token use case may be shared or fresh
    // depending on its provider.
    return newInstance(coroutineProvider.get(), useCaseProvider.get(), reporterProvider.get());
  }
}
