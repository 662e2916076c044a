/*
 * Builds LocaleReporter from an EventReporter and FeatureFlags, fetching both from providers each
 * time get runs. The create method wraps the constructor. newInstance constructs the reporter from
 * ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory3 implements Factory<LocaleReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory3(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LocaleReporter get() {
    // Every call makes a new LocaleReporter, and each provider is asked once per call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory3 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory3(reportProvider, featuresProvider);
  }

  public static LocaleReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new LocaleReporter(reporter, featureFlags);
  }
}
