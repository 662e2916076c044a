/*
 * Dagger factory that, on each get, reads an ExceptionReporter from its raw provider and
 * constructs a new SecretKeyManager with it through newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.report.reporters.ExceptionReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorReportUseCaseFactory implements Factory {
  /**
   * Its value is cast to ExceptionReporter; any other type throws ClassCastException in get.
   */
  private final Provider errorReporterProvider;

  public ErrorReportUseCaseFactory(Provider errorReporterProvider) {
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public SecretKeyManager get() {
    return newInstance((ExceptionReporter) errorReporterProvider.get());
  }

  public static ErrorReportUseCaseFactory create(Provider errorReporterProvider) {
    return new ErrorReportUseCaseFactory(errorReporterProvider);
  }

  public static SecretKeyManager newInstance(ExceptionReporter exceptionReporter) {
    return new SecretKeyManager(exceptionReporter);
  }
}
