/*
 * Produces ParamsReporter from an EnvironmentReporter, unlike the other reporter factories here,
 * which all take an EventReporter. On each call, get asks the provider for the environment
 * reporter and builds a new ParamsReporter. newInstance does the same from a value already in
 * hand.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EnvironmentReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOnlyFactory7 implements Factory<ParamsReporter> {
  private final Provider<EnvironmentReporter> environmentReporterProvider;

  public ReportOnlyFactory7(Provider<EnvironmentReporter> environmentReporterProvider) {
    this.environmentReporterProvider = environmentReporterProvider;
  }

  @Override
  public ParamsReporter get() {
    return newInstance(environmentReporterProvider.get());
  }

  public static ReportOnlyFactory7 create(Provider<EnvironmentReporter> environmentReporterProvider) {
    return new ReportOnlyFactory7(environmentReporterProvider);
  }

  public static ParamsReporter newInstance(EnvironmentReporter environmentReporter) {
    return new ParamsReporter(environmentReporter);
  }
}
