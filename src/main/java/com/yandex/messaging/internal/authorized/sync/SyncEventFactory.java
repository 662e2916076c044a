/*
 * Supplies MessageWriteGate through a singleton factory that needs no dependencies; each get()
 * still builds a new MessageWriteGate.
 */
package com.yandex.messaging.internal.authorized.sync;

import dagger.internal.Factory;

public final class SyncEventFactory implements Factory<MessageWriteGate> {
  @Override
  public MessageWriteGate get() {
    return newInstance();
  }

  public static SyncEventFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageWriteGate newInstance() {
    return new MessageWriteGate();
  }

  /**
   * Lazy holder idiom: INSTANCE is created when instance() first touches this class.
   */
  private static final class InstanceHolder {
    static final SyncEventFactory INSTANCE = new SyncEventFactory();
  }
}
