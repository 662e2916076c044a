/*
 * Dagger factory that builds a new BouncerEvents2 around a UidReporter4 on each get, pulling the
 * reporter from its provider at that moment.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import com.yandex.passport.internal.report.reporters.UidReporter4;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceFactory implements Factory<BouncerEvents2> {
  private final Provider<UidReporter4> reporterProvider;

  public SourceFactory(Provider<UidReporter4> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  @Override
  public BouncerEvents2 get() {
    return newInstance(reporterProvider.get());
  }

  public static SourceFactory create(Provider<UidReporter4> reporterProvider) {
    return new SourceFactory(reporterProvider);
  }

  /**
   * Direct construction path for callers that already hold a reporter; get also goes through it.
   */
  public static BouncerEvents2 newInstance(UidReporter4 reporter) {
    return new BouncerEvents2(reporter);
  }
}
