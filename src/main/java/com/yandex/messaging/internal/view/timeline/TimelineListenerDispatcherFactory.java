/*
 * Dagger factory for TimelineListenerDispatcher, which has no dependencies. create always returns
 * the one factory held in InstanceHolder, which the JVM builds once when that class is first used.
 * get and newInstance build a new dispatcher on every call.
 */
package com.yandex.messaging.internal.view.timeline;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class TimelineListenerDispatcherFactory implements Factory<TimelineListenerDispatcher> {
  @Override
  public TimelineListenerDispatcher get() {
    return newInstance();
  }

  public static TimelineListenerDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimelineListenerDispatcher newInstance() {
    return new TimelineListenerDispatcher();
  }

  private static final class InstanceHolder {
    static final TimelineListenerDispatcherFactory INSTANCE = new TimelineListenerDispatcherFactory();
  }
}
