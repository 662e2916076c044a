/*
 * Produces UidReporter from its single EventReporter dependency: get fetches the reporter from the
 * provider and passes it to a new UidReporter. The create method returns a factory over the given
 * provider. newInstance builds directly from a ready EventReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOnlyFactory2 implements Factory<UidReporter> {
  private final Provider<EventReporter> reportProvider;

  public ReportOnlyFactory2(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public UidReporter get() {
    return newInstance(reportProvider.get());
  }

  public static ReportOnlyFactory2 create(Provider<EventReporter> reportProvider) {
    return new ReportOnlyFactory2(reportProvider);
  }

  public static UidReporter newInstance(EventReporter reporter) {
    return new UidReporter(reporter);
  }
}
