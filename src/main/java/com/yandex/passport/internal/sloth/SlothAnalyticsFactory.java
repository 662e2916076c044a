/*
 * Assembles a SlothAnalyticsProvider from four inputs: analytics parameters, an AppInfo2 value, a
 * CommonParamsProvider and the passport properties. Construction is deferred, because the
 * constructor and create only store the four providers. get() resolves them in declaration order
 * and passes them to newInstance, which calls the SlothAnalyticsProvider constructor in the same
 * order. Each get() yields a fresh object.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.analytics.AnalyticsParams;
import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.report.CommonParamsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothAnalyticsFactory implements Factory<SlothAnalyticsProvider> {
  private final Provider<AnalyticsParams> analyticsProvider;

  private final Provider<AppInfo2> commonProvider;

  /**
   * Supplies the CommonParamsProvider, which is passed third.
   */
  private final Provider<CommonParamsProvider> reporterProvider;

  private final Provider<PassportPropertiesImpl> propertiesProvider;

  public SlothAnalyticsFactory(Provider<AnalyticsParams> analyticsProvider,
      Provider<AppInfo2> commonProvider, Provider<CommonParamsProvider> reporterProvider,
      Provider<PassportPropertiesImpl> propertiesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.commonProvider = commonProvider;
    this.reporterProvider = reporterProvider;
    this.propertiesProvider = propertiesProvider;
  }

  public static SlothAnalyticsFactory create(Provider<AnalyticsParams> analyticsProvider,
      Provider<AppInfo2> commonProvider, Provider<CommonParamsProvider> reporterProvider,
      Provider<PassportPropertiesImpl> propertiesProvider) {
    return new SlothAnalyticsFactory(analyticsProvider, commonProvider, reporterProvider, propertiesProvider);
  }

  public static SlothAnalyticsProvider newInstance(AnalyticsParams analyticsProvider,
      AppInfo2 commonProvider, CommonParamsProvider reporterProvider,
      PassportPropertiesImpl propertiesProvider) {
    return new SlothAnalyticsProvider(analyticsProvider, commonProvider, reporterProvider, propertiesProvider);
  }

  /**
   * All four arguments must stay in the order the SlothAnalyticsProvider constructor declares
   * them. Because the four types differ, reordering them here would fail to compile rather than
   * mix values silently.
   */
  @Override
  public SlothAnalyticsProvider get() {
    return newInstance(analyticsProvider.get(), commonProvider.get(), reporterProvider.get(), propertiesProvider.get());
  }
}
