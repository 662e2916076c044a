/*
 * Supplies LinkHandlingReporter objects, each wrapping the EventReporter that the provider returns
 * when get is called. The create method and the constructor give the same factory, while
 * newInstance builds a reporter from an EventReporter already in hand.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkHandlingReporterFactory implements Factory<LinkHandlingReporter> {
  private final Provider<EventReporter> reportProvider;

  public LinkHandlingReporterFactory(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public LinkHandlingReporter get() {
    return newInstance(reportProvider.get());
  }

  public static LinkHandlingReporterFactory create(Provider<EventReporter> reportProvider) {
    return new LinkHandlingReporterFactory(reportProvider);
  }

  public static LinkHandlingReporter newInstance(EventReporter reporter) {
    return new LinkHandlingReporter(reporter);
  }
}
