/*
 * Produces PropertiesAnalyticsPerformer objects from the passport properties and analytics
 * parameters. The two providers stay unresolved until get(), which fetches the properties before
 * the analytics parameters and constructs a new performer on each call. newInstance takes the
 * resolved values in the same order.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.common.analytics.AnalyticsParams;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertiesAnalyticsPerformerFactory implements Factory<PropertiesAnalyticsPerformer> {
  private final Provider<PassportPropertiesImpl> propertiesProvider;

  /**
   * Supplies the AnalyticsParams as the second constructor argument, whereas SlothAnalyticsFactory
   * takes the same type first.
   */
  private final Provider<AnalyticsParams> analyticsProvider;

  public PropertiesAnalyticsPerformerFactory(Provider<PassportPropertiesImpl> propertiesProvider,
      Provider<AnalyticsParams> analyticsProvider) {
    this.propertiesProvider = propertiesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PropertiesAnalyticsPerformerFactory create(
      Provider<PassportPropertiesImpl> propertiesProvider,
      Provider<AnalyticsParams> analyticsProvider) {
    return new PropertiesAnalyticsPerformerFactory(propertiesProvider, analyticsProvider);
  }

  public static PropertiesAnalyticsPerformer newInstance(PassportPropertiesImpl propertiesProvider,
      AnalyticsParams analyticsProvider) {
    return new PropertiesAnalyticsPerformer(propertiesProvider, analyticsProvider);
  }

  @Override
  public PropertiesAnalyticsPerformer get() {
    return newInstance(propertiesProvider.get(), analyticsProvider.get());
  }
}
