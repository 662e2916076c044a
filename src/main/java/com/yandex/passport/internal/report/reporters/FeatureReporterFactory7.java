/*
 * Builds ExceptionReporter from an EventReporter and FeatureFlags, fetching both from providers
 * each time get runs. The create method wraps the constructor, and newInstance constructs the
 * reporter from ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory7 implements Factory<ExceptionReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory7(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public ExceptionReporter get() {
    // Every call makes a new ExceptionReporter, and each of the two providers is asked once per
    // call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory7 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory7(reportProvider, featuresProvider);
  }

  public static ExceptionReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new ExceptionReporter(reporter, featureFlags);
  }
}
