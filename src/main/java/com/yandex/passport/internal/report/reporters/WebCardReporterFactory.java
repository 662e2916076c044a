/*
 * Builds WebCardReporter from an EventReporter and FeatureFlags, fetching both from providers each
 * time get runs. The create method wraps the constructor. newInstance constructs the reporter from
 * ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardReporterFactory implements Factory<WebCardReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public WebCardReporterFactory(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public WebCardReporter get() {
    // Every call makes a new WebCardReporter, and each provider is asked once per call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static WebCardReporterFactory create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new WebCardReporterFactory(reportProvider, featuresProvider);
  }

  public static WebCardReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new WebCardReporter(reporter, featureFlags);
  }
}
