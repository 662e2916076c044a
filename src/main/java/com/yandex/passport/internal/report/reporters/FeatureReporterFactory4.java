/*
 * Builds AccountReporter from an EventReporter and FeatureFlags, both taken from providers each
 * time get runs. The static create method wraps the constructor. newInstance constructs the
 * reporter from ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory4 implements Factory<AccountReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory4(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public AccountReporter get() {
    // Every call makes a new AccountReporter, and each provider is asked once per call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory4 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory4(reportProvider, featuresProvider);
  }

  public static AccountReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new AccountReporter(reporter, featureFlags);
  }
}
