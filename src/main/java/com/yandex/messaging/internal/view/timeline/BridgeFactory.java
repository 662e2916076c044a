/*
 * Dagger factory that makes a new BotActionAnalytics on every get from the AppMetricaReporter its
 * provider yields. newInstance can also be called directly with a reporter already in hand.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BridgeFactory implements Factory<BotActionAnalytics> {
  private final Provider<AppMetricaReporter> provider;

  private BridgeFactory(Provider<AppMetricaReporter> provider) {
    this.provider = provider;
  }

  @Override
  public BotActionAnalytics get() {
    return newInstance(provider.get());
  }

  public static BridgeFactory create(Provider<AppMetricaReporter> provider) {
    return new BridgeFactory(provider);
  }

  public static BotActionAnalytics newInstance(AppMetricaReporter reporter) {
    return new BotActionAnalytics(reporter);
  }
}
