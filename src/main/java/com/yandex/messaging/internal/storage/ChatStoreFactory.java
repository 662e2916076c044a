/*
 * Builds a new ChatRightsStorage on every get() from three providers: a ChatsDao2, a ChatIndex and
 * a ChatChangeTracker. The ChatChangeTracker comes through the field named messagesDaoProvider.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.chats.ChatIndex;
import com.yandex.messaging.core.db.chats.ChatsDao2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStoreFactory implements Factory<ChatRightsStorage> {
  private final Provider<ChatsDao2> chatStoreProvider;

  private final Provider<ChatIndex> chatIndexProvider;

  private final Provider<ChatChangeTracker> messagesDaoProvider;

  private ChatStoreFactory(Provider<ChatsDao2> chatStoreProvider,
      Provider<ChatIndex> chatIndexProvider, Provider<ChatChangeTracker> messagesDaoProvider) {
    this.chatStoreProvider = chatStoreProvider;
    this.chatIndexProvider = chatIndexProvider;
    this.messagesDaoProvider = messagesDaoProvider;
  }

  public static ChatStoreFactory create(Provider<ChatsDao2> chatStoreProvider,
      Provider<ChatIndex> chatIndexProvider, Provider<ChatChangeTracker> messagesDaoProvider) {
    return new ChatStoreFactory(chatStoreProvider, chatIndexProvider, messagesDaoProvider);
  }

  /**
   * Arguments go to the ChatRightsStorage constructor in the order chat DAO, index, change
   * tracker. Their types differ, so the compiler rejects a swapped order. No null checks happen
   * here.
   */
  public static ChatRightsStorage provideChatStore(ChatsDao2 chatStore, ChatIndex chatIndex,
      ChatChangeTracker messagesDao) {
    return new ChatRightsStorage(chatStore, chatIndex, messagesDao);
  }

  @Override
  public ChatRightsStorage get() {
    // The three providers are resolved left to right. If one throws, the later ones are not called
    // and nothing is built.
    return provideChatStore(chatStoreProvider.get(), chatIndexProvider.get(), messagesDaoProvider.get());
  }
}
