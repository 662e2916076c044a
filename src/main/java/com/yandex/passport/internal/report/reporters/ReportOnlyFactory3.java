/*
 * Produces StorageReporter from its single EventReporter dependency: get fetches the reporter from
 * the provider and passes it to a new StorageReporter. The create method returns a factory over
 * the given provider. newInstance builds directly from a ready EventReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOnlyFactory3 implements Factory<StorageReporter> {
  private final Provider<EventReporter> reportProvider;

  public ReportOnlyFactory3(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public StorageReporter get() {
    return newInstance(reportProvider.get());
  }

  public static ReportOnlyFactory3 create(Provider<EventReporter> reportProvider) {
    return new ReportOnlyFactory3(reportProvider);
  }

  public static StorageReporter newInstance(EventReporter reporter) {
    return new StorageReporter(reporter);
  }
}
