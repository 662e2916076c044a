/*
 * Supplies EsiaBindingReporter objects, each wrapping the EventReporter obtained from the provider
 * at the moment get is called. The create method and the constructor give the same factory, while
 * newInstance bypasses the providers altogether.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EsiaBindingReporterFactory implements Factory<EsiaBindingReporter> {
  private final Provider<EventReporter> reportProvider;

  public EsiaBindingReporterFactory(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public EsiaBindingReporter get() {
    return newInstance(reportProvider.get());
  }

  public static EsiaBindingReporterFactory create(Provider<EventReporter> reportProvider) {
    return new EsiaBindingReporterFactory(reportProvider);
  }

  public static EsiaBindingReporter newInstance(EventReporter reporter) {
    return new EsiaBindingReporter(reporter);
  }
}
