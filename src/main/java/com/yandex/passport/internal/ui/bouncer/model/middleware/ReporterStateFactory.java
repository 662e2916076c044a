/*
 * Dagger factory producing ReportingMiddleware instances, each built around the UidReporter4 its
 * provider returns when get is called.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.UidReporter4;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReporterStateFactory implements Factory<ReportingMiddleware> {
  private final Provider<UidReporter4> reporterProvider;

  public ReporterStateFactory(Provider<UidReporter4> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  @Override
  public ReportingMiddleware get() {
    return newInstance(reporterProvider.get());
  }

  public static ReporterStateFactory create(Provider<UidReporter4> reporterProvider) {
    return new ReporterStateFactory(reporterProvider);
  }

  /**
   * Direct construction path used by get; also callable with a reporter already in hand.
   */
  public static ReportingMiddleware newInstance(UidReporter4 reporter) {
    return new ReportingMiddleware(reporter);
  }
}
