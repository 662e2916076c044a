/*
 * Builds ExternalAnalyticsReporter from an EventReporter and FeatureFlags, both taken from
 * providers whenever get runs. The create method wraps the constructor, and newInstance builds the
 * reporter directly from values already in hand.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory11 implements Factory<ExternalAnalyticsReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory11(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public ExternalAnalyticsReporter get() {
    // A new ExternalAnalyticsReporter is constructed on every call, and each of the two providers
    // is asked once, reporter first and flags second.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory11 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory11(reportProvider, featuresProvider);
  }

  public static ExternalAnalyticsReporter newInstance(EventReporter reporter,
      FeatureFlags featureFlags) {
    return new ExternalAnalyticsReporter(reporter, featureFlags);
  }
}
