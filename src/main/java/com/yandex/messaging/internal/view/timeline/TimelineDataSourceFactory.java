/*
 * Dagger-style factory that returns the TimelineFlags from ChatTimelineModule.provideViewConfig on
 * each get, with no caching, throwing a NullPointerException through checkNotNullFromProvides if
 * the module returns null.
 */
package com.yandex.messaging.internal.view.timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimelineDataSourceFactory implements Factory<TimelineFlags> {
  private final ChatTimelineModule module;

  private TimelineDataSourceFactory(ChatTimelineModule module) {
    this.module = module;
  }

  public static TimelineDataSourceFactory create(ChatTimelineModule module) {
    return new TimelineDataSourceFactory(module);
  }

  public static TimelineFlags provideDataSource(ChatTimelineModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideViewConfig());
  }

  @Override
  public TimelineFlags get() {
    return provideDataSource(module);
  }
}
