/*
 * Produces UidReporter2 from its single EventReporter dependency: get fetches the reporter from
 * the provider and passes it to a new UidReporter2. The create method returns a factory over the
 * given provider. newInstance builds directly from a ready EventReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOnlyFactory5 implements Factory<UidReporter2> {
  private final Provider<EventReporter> reportProvider;

  public ReportOnlyFactory5(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public UidReporter2 get() {
    return newInstance(reportProvider.get());
  }

  public static ReportOnlyFactory5 create(Provider<EventReporter> reportProvider) {
    return new ReportOnlyFactory5(reportProvider);
  }

  public static UidReporter2 newInstance(EventReporter reporter) {
    return new UidReporter2(reporter);
  }
}
