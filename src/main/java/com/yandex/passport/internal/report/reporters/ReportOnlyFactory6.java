/*
 * Produces VpnReporter from its single EventReporter dependency: get fetches the reporter from the
 * provider and passes it to a new VpnReporter. The create method returns a factory over the given
 * provider. newInstance builds directly from a ready EventReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOnlyFactory6 implements Factory<VpnReporter> {
  private final Provider<EventReporter> reportProvider;

  public ReportOnlyFactory6(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public VpnReporter get() {
    return newInstance(reportProvider.get());
  }

  public static ReportOnlyFactory6 create(Provider<EventReporter> reportProvider) {
    return new ReportOnlyFactory6(reportProvider);
  }

  public static VpnReporter newInstance(EventReporter reporter) {
    return new VpnReporter(reporter);
  }
}
