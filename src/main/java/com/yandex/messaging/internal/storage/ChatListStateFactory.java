/*
 * Stateless factory that hands out one shared instance of itself, created lazily by the JVM the
 * first time InstanceHolder is touched. Each get() builds a new ChatListState.
 */
package com.yandex.messaging.internal.storage;

import dagger.internal.Factory;

public final class ChatListStateFactory implements Factory<ChatListState> {
  private static final class InstanceHolder {
    static final ChatListStateFactory INSTANCE = new ChatListStateFactory();
  }

  public static ChatListStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatListState createChatListState() {
    return new ChatListState();
  }

  @Override
  public ChatListState get() {
    return createChatListState();
  }
}
