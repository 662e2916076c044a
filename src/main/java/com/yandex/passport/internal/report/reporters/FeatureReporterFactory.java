/*
 * Builds FeatureReporter from an EventReporter and FeatureFlags, both taken from providers each
 * time get runs. The static create method wraps the constructor. newInstance constructs the
 * reporter from ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory implements Factory<FeatureReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public FeatureReporter get() {
    // Every call makes a new FeatureReporter, and each of the two providers is asked once per
    // call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory(reportProvider, featuresProvider);
  }

  public static FeatureReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new FeatureReporter(reporter, featureFlags);
  }
}
