/*
 * Supplies DirectiveTimelineSender objects for dependency injection; a single shared factory comes
 * from a lazily loaded holder class, but every request still builds a new sender.
 */
package com.yandex.messaging.internal.view.chat;

import dagger.internal.Factory;

public final class ChatHandlerFactory implements Factory<DirectiveTimelineSender> {
  @Override
  public DirectiveTimelineSender get() {
    return create();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE only when getInstance first touches this class, and
   * class initialization makes that one-time creation thread-safe.
   */
  private static final class SingletonHolder {
    private static final ChatHandlerFactory INSTANCE = new ChatHandlerFactory();
  }

  public static ChatHandlerFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Returns a new sender on each call; nothing is cached, so get() never hands out a shared
   * sender.
   */
  public static DirectiveTimelineSender create() {
    return new DirectiveTimelineSender();
  }
}
