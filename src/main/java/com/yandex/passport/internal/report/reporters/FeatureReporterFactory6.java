/*
 * Builds SourceEventReporter from an EventReporter and FeatureFlags, both taken from providers
 * each time get runs. The create method wraps the constructor, and newInstance constructs the
 * reporter from ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory6 implements Factory<SourceEventReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory6(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public SourceEventReporter get() {
    // Every call makes a new SourceEventReporter, and each of the two providers is asked once per
    // call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory6 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory6(reportProvider, featuresProvider);
  }

  public static SourceEventReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new SourceEventReporter(reporter, featureFlags);
  }
}
