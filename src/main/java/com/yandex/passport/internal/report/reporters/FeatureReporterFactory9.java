/*
 * Builds ToggleReporter from an EventReporter and FeatureFlags, fetching both from providers each
 * time get runs. The create method wraps the constructor. newInstance constructs the reporter from
 * ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory9 implements Factory<ToggleReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory9(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public ToggleReporter get() {
    // Every call makes a new ToggleReporter, and each provider is asked once per call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory9 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory9(reportProvider, featuresProvider);
  }

  public static ToggleReporter newInstance(EventReporter reporter, FeatureFlags flags) {
    return new ToggleReporter(reporter, flags);
  }
}
