/*
 * Supplies SyncMessageWriter through a stateless singleton factory; instance() returns the shared
 * factory, while every get() builds a new writer.
 */
package com.yandex.messaging.internal.authorized.sync;

import dagger.internal.Factory;

public final class SyncStatusTrackerFactory implements Factory<SyncMessageWriter> {
  @Override
  public SyncMessageWriter get() {
    return newInstance();
  }

  public static SyncStatusTrackerFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static SyncMessageWriter newInstance() {
    return new SyncMessageWriter();
  }

  /**
   * Class initialization creates INSTANCE once, on first use from instance().
   */
  private static final class InstanceHolder {
    static final SyncStatusTrackerFactory INSTANCE = new SyncStatusTrackerFactory();
  }
}
