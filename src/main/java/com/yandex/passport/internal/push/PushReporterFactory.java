/*
 * Builds a PushPayloadFactory around the PushReporter2 obtained from its provider at each get
 * call. Every call produces a new PushPayloadFactory, while whether the reporter is shared depends
 * on that provider's scope. newInstance does the same from a resolved reporter.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.report.reporters.PushReporter2;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushReporterFactory implements Factory<PushPayloadFactory> {
  private final Provider<PushReporter2> reporterProvider;

  public PushReporterFactory(Provider<PushReporter2> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  @Override
  public PushPayloadFactory get() {
    return newInstance(reporterProvider.get());
  }

  public static PushReporterFactory create(Provider<PushReporter2> reporterProvider) {
    return new PushReporterFactory(reporterProvider);
  }

  public static PushPayloadFactory newInstance(PushReporter2 reporter) {
    return new PushPayloadFactory(reporter);
  }
}
