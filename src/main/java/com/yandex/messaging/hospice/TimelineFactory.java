/*
 * Supplies a ChatViewConfig built from the feature set: each get() fetches SyriRaFeatures from its
 * provider and passes it to AccountUpgradeReporter.INSTANCE.provideTimeline.
 */
package com.yandex.messaging.hospice;

import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.messaging.core.SyriRaFeatures;

public final class TimelineFactory implements Factory<ChatViewConfig> {
  private final Provider<SyriRaFeatures> featuresProvider;

  private TimelineFactory(Provider<SyriRaFeatures> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public ChatViewConfig get() {
    return provideTimeline(featuresProvider.get());
  }

  public static TimelineFactory create(Provider<SyriRaFeatures> featuresProvider) {
    return new TimelineFactory(featuresProvider);
  }

  /**
   * A null config from provideTimeline throws NullPointerException here rather than being
   * injected.
   */
  public static ChatViewConfig provideTimeline(SyriRaFeatures syriRaFeatures) {
    return Preconditions.checkNotNullFromProvides(AccountUpgradeReporter.INSTANCE.provideTimeline(syriRaFeatures));
  }
}
