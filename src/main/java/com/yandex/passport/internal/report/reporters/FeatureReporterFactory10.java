/*
 * Builds ReasonReporter from an EventReporter and FeatureFlags, fetching both from providers on
 * every get. The create method returns a factory over the given providers. newInstance skips them
 * and constructs the reporter from ready values.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory10 implements Factory<ReasonReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory10(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public ReasonReporter get() {
    // Each call yields a new ReasonReporter, and each provider is queried exactly once per call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory10 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory10(reportProvider, featuresProvider);
  }

  public static ReasonReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new ReasonReporter(reporter, featureFlags);
  }
}
