/*
 * Builds UidReporter3 from an EventReporter and FeatureFlags, both taken from providers each time
 * get runs. The static create method wraps the constructor. newInstance constructs the reporter
 * from ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory8 implements Factory<UidReporter3> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory8(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public UidReporter3 get() {
    // Every call makes a new UidReporter3, and each provider is asked once per call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory8 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory8(reportProvider, featuresProvider);
  }

  public static UidReporter3 newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new UidReporter3(reporter, featureFlags);
  }
}
