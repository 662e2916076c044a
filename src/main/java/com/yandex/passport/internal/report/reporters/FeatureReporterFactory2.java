/*
 * Builds KeyValueReporter from an EventReporter and FeatureFlags, both taken from providers each
 * time get runs. The static create method wraps the constructor, while newInstance constructs the
 * reporter from ready values and skips the providers.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory2 implements Factory<KeyValueReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory2(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public KeyValueReporter get() {
    // Each call makes a new KeyValueReporter, and each of the two providers is asked once per
    // call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory2 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory2(reportProvider, featuresProvider);
  }

  public static KeyValueReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new KeyValueReporter(reporter, featureFlags);
  }
}
