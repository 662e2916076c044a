/*
 * Produces ErrorReporter from its single EventReporter dependency: get fetches the reporter from
 * the provider and passes it to a new ErrorReporter. The create method returns a factory over the
 * given provider. newInstance builds directly from a ready EventReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOnlyFactory8 implements Factory<ErrorReporter> {
  private final Provider<EventReporter> reportProvider;

  public ReportOnlyFactory8(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public ErrorReporter get() {
    return newInstance(reportProvider.get());
  }

  public static ReportOnlyFactory8 create(Provider<EventReporter> reportProvider) {
    return new ReportOnlyFactory8(reportProvider);
  }

  public static ErrorReporter newInstance(EventReporter reporter) {
    return new ErrorReporter(reporter);
  }
}
