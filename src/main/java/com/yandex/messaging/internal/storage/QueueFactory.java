/*
 * Dagger factory for MessagesRangeReader with no dependencies. create always hands back one shared
 * factory, while get builds a new reader on each call.
 */
package com.yandex.messaging.internal.storage;

import dagger.internal.Factory;

public final class QueueFactory implements Factory<MessagesRangeReader> {
  @Override
  public MessagesRangeReader get() {
    return provideQueue();
  }

  public static QueueFactory create() {
    // The holder class is loaded on first access, so the shared instance is created lazily, and
    // the JVM class initialisation makes that creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static MessagesRangeReader provideQueue() {
    return new MessagesRangeReader();
  }

  private static final class InstanceHolder {
    static final QueueFactory INSTANCE = new QueueFactory();
  }
}
