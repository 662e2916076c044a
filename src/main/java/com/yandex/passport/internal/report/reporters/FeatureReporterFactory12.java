/*
 * Builds TrackReporter from an EventReporter and FeatureFlags, fetching both from providers each
 * time get runs. The create method wraps the constructor. newInstance constructs the reporter from
 * ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory12 implements Factory<TrackReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory12(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public TrackReporter get() {
    // Every call makes a new TrackReporter, and each provider is asked once per call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory12 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory12(reportProvider, featuresProvider);
  }

  public static TrackReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new TrackReporter(reporter, featureFlags);
  }
}
