/*
 * Builds a SlothMetricaReporter from an EventReporter2 and the FeatureFlags. Both providers are
 * stored untouched and resolved only when get() runs, which creates a new reporter each time.
 * newInstance accepts values that are already resolved.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothFeatureFactory implements Factory<SlothMetricaReporter> {
  private final Provider<EventReporter2> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public SlothFeatureFactory(Provider<EventReporter2> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static SlothFeatureFactory create(Provider<EventReporter2> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new SlothFeatureFactory(reporterProvider, featuresProvider);
  }

  public static SlothMetricaReporter newInstance(EventReporter2 reporterProvider,
      FeatureFlags featuresProvider) {
    return new SlothMetricaReporter(reporterProvider, featuresProvider);
  }

  /**
   * The event reporter is resolved before the feature flags, the same order the
   * SlothMetricaReporter constructor takes them.
   */
  @Override
  public SlothMetricaReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
