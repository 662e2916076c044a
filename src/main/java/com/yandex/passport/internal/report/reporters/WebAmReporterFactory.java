/*
 * Builds WebAmReporter from an EventReporter and FeatureFlags, both taken from providers each time
 * get runs. The static create method wraps the constructor. newInstance constructs the reporter
 * from ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAmReporterFactory implements Factory<WebAmReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public WebAmReporterFactory(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public WebAmReporter get() {
    // Every call makes a new WebAmReporter, and each provider is asked once per call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static WebAmReporterFactory create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new WebAmReporterFactory(reportProvider, featuresProvider);
  }

  public static WebAmReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new WebAmReporter(reporter, featureFlags);
  }
}
