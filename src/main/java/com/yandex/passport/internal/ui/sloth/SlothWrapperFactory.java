/*
 * Dagger factory that wraps a MetricaReporter in a new SlothMetricaReporter. get() takes the
 * reporter from its provider on each call and forwards it to newInstance, which builds the wrapper
 * without checks. create only stores the provider, so nothing is resolved until get().
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.dependencies.MetricaReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothWrapperFactory implements Factory<SlothMetricaReporter> {
  private final Provider<MetricaReporter> metricaReporterProvider;

  public SlothWrapperFactory(Provider<MetricaReporter> metricaReporterProvider) {
    this.metricaReporterProvider = metricaReporterProvider;
  }

  @Override
  public SlothMetricaReporter get() {
    return newInstance(metricaReporterProvider.get());
  }

  public static SlothWrapperFactory create(Provider<MetricaReporter> metricaReporterProvider) {
    return new SlothWrapperFactory(metricaReporterProvider);
  }

  public static SlothMetricaReporter newInstance(MetricaReporter metricaReporter) {
    return new SlothMetricaReporter(metricaReporter);
  }
}
