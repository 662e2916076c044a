/*
 * Produces MuidReporter from its single EventReporter dependency: get fetches the reporter from
 * the provider and passes it to a new MuidReporter. The create method returns a factory over the
 * given provider. newInstance builds directly from a ready EventReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOnlyFactory4 implements Factory<MuidReporter> {
  private final Provider<EventReporter> reportProvider;

  public ReportOnlyFactory4(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public MuidReporter get() {
    return newInstance(reportProvider.get());
  }

  public static ReportOnlyFactory4 create(Provider<EventReporter> reportProvider) {
    return new ReportOnlyFactory4(reportProvider);
  }

  public static MuidReporter newInstance(EventReporter reporter) {
    return new MuidReporter(reporter);
  }
}
