/*
 * Dagger factory for TimelineViewHolderFactory. get takes a TimelineViewHolderComponent.Builder
 * from its provider and passes it to ChatTimelineModule.provideViewHolderFactory, which returns
 * the factory. A null from the module makes checkNotNullFromProvides throw, so the module method
 * must always return an object.
 */
package com.yandex.messaging.internal.view.timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class TimelineModuleViewHolderFactory implements Factory<TimelineViewHolderFactory> {
  private final ChatTimelineModule module;

  private final Provider<TimelineViewHolderComponent.Builder> dependencyProvider;

  private TimelineModuleViewHolderFactory(ChatTimelineModule module,
      Provider<TimelineViewHolderComponent.Builder> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TimelineViewHolderFactory get() {
    return provideViewHolderFactory(module, dependencyProvider.get());
  }

  public static TimelineModuleViewHolderFactory create(ChatTimelineModule module,
      Provider<TimelineViewHolderComponent.Builder> dependencyProvider) {
    return new TimelineModuleViewHolderFactory(module, dependencyProvider);
  }

  public static TimelineViewHolderFactory provideViewHolderFactory(
      ChatTimelineModule instance, TimelineViewHolderComponent.Builder dependency) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewHolderFactory(dependency));
  }
}
