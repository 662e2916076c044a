/*
 * Builds AccountEventReporter from an EventReporter and FeatureFlags, fetching both from providers
 * whenever get runs. The create method wraps the constructor, and newInstance constructs the
 * reporter from ready values without any provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureReporterFactory5 implements Factory<AccountEventReporter> {
  private final Provider<EventReporter> reportProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public FeatureReporterFactory5(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportProvider = reportProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public AccountEventReporter get() {
    // Every call makes a new AccountEventReporter, and each of the two providers is asked once per
    // call.
    return newInstance(reportProvider.get(), featuresProvider.get());
  }

  public static FeatureReporterFactory5 create(Provider<EventReporter> reportProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new FeatureReporterFactory5(reportProvider, featuresProvider);
  }

  public static AccountEventReporter newInstance(EventReporter reporter, FeatureFlags featureFlags) {
    return new AccountEventReporter(reporter, featureFlags);
  }
}
