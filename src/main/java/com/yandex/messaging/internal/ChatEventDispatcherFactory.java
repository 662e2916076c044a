/*
 * Supplies ChatEventDispatcher instances to Dagger through one lazily created factory object.
 */
package com.yandex.messaging.internal;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory; a single shared instance serves all requests for ChatEventDispatcher.
 */
public final class ChatEventDispatcherFactory implements Factory<ChatEventDispatcher> {
  @Override
  public ChatEventDispatcher get() {
    return newInstance();
  }

  public static ChatEventDispatcherFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatEventDispatcher newInstance() {
    return new ChatEventDispatcher();
  }

  /**
   * Holder idiom: INSTANCE is created when getInstance first touches this class.
   */
  private static final class InstanceHolder {
    static final ChatEventDispatcherFactory INSTANCE = new ChatEventDispatcherFactory();
  }
}
