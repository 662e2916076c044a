/*
 * Supplies a TimelineViewHolderFactory from ThreadListModule.provideTimelineViewHolderFactory. The
 * module is handed a TimelineViewHolderComponent.Builder resolved from the provider.
 */
package com.yandex.messaging.ui.threadlist;

import com.yandex.messaging.internal.view.timeline.TimelineViewHolderComponent;
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TimelineModuleFactory implements Factory<TimelineViewHolderFactory> {
  private final ThreadListModule module;

  private final Provider<TimelineViewHolderComponent.Builder> builderProvider;

  private TimelineModuleFactory(ThreadListModule module,
      Provider<TimelineViewHolderComponent.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public TimelineViewHolderFactory get() {
    // The builder is taken from builderProvider on every call, so whether two results share one
    // builder depends on that provider.
    return newInstance(module, builderProvider.get());
  }

  public static TimelineModuleFactory create(ThreadListModule module,
      Provider<TimelineViewHolderComponent.Builder> builderProvider) {
    return new TimelineModuleFactory(module, builderProvider);
  }

  public static TimelineViewHolderFactory newInstance(ThreadListModule module,
      TimelineViewHolderComponent.Builder builder) {
    // A null factory from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTimelineViewHolderFactory(builder));
  }
}
