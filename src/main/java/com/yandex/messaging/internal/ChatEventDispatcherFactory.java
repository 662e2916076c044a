package com.yandex.messaging.internal;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory; a single shared instance serves all requests for ChatCreateController.
 */
public final class ChatEventDispatcherFactory implements Factory<ChatCreateController> {
  @Override
  public ChatCreateController get() {
    return newInstance();
  }

  public static ChatEventDispatcherFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatCreateController newInstance() {
    return new ChatCreateController();
  }

  /**
   * Holder class makes the singleton lazily and in a thread-safe way through class initialisation.
   */
  private static final class InstanceHolder {
    static final ChatEventDispatcherFactory INSTANCE = new ChatEventDispatcherFactory();
  }
}
