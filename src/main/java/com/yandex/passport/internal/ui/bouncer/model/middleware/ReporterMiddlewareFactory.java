/*
 * Dagger factory that wraps a BadgesReporter provider and builds a new BadgesMiddleware from a
 * freshly resolved reporter on each get.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReporterMiddlewareFactory implements Factory<BadgesMiddleware> {
  private final Provider<BadgesReporter> reporterProvider;

  public ReporterMiddlewareFactory(Provider<BadgesReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  @Override
  public BadgesMiddleware get() {
    return newInstance(reporterProvider.get());
  }

  public static ReporterMiddlewareFactory create(Provider<BadgesReporter> reporterProvider) {
    return new ReporterMiddlewareFactory(reporterProvider);
  }

  /**
   * Constructs the middleware straight from a reporter, bypassing providers.
   */
  public static BadgesMiddleware newInstance(BadgesReporter reporter) {
    return new BadgesMiddleware(reporter);
  }
}
