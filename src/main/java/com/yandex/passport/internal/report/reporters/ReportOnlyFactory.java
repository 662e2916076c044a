/*
 * Produces LogReporter from its single EventReporter dependency: get fetches the reporter from the
 * provider and passes it to a new LogReporter. The create method returns a factory over the given
 * provider. newInstance builds a reporter directly from a ready EventReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOnlyFactory implements Factory<LogReporter> {
  private final Provider<EventReporter> reportProvider;

  public ReportOnlyFactory(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public LogReporter get() {
    return newInstance(reportProvider.get());
  }

  public static ReportOnlyFactory create(Provider<EventReporter> reportProvider) {
    return new ReportOnlyFactory(reportProvider);
  }

  public static LogReporter newInstance(EventReporter reporter) {
    return new LogReporter(reporter);
  }
}
