/*
 * Dagger factory for ChatTimelineObserverFactory. It takes a PersistentChat, a
 * MessengerCacheStorage and ChatMessages from providers. get resolves all three and calls
 * newInstance. create is the public way to get the factory, since its constructor is private.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.authorized.chat.ChatMessages;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSyncFactory implements Factory<ChatTimelineObserverFactory> {
  private final Provider<PersistentChat> persistentChatProvider;

  private final Provider<MessengerCacheStorage> cacheStorageProvider;

  private final Provider<ChatMessages> chatMessagesProvider;

  private ChatSyncFactory(Provider<PersistentChat> persistentChatProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<ChatMessages> chatMessagesProvider) {
    this.persistentChatProvider = persistentChatProvider;
    this.cacheStorageProvider = cacheStorageProvider;
    this.chatMessagesProvider = chatMessagesProvider;
  }

  /**
   * Calls the three providers on every invocation and returns a new ChatTimelineObserverFactory
   * built from their current values.
   */
  @Override
  public ChatTimelineObserverFactory get() {
    return newInstance(persistentChatProvider.get(), cacheStorageProvider.get(), chatMessagesProvider.get());
  }

  public static ChatSyncFactory create(Provider<PersistentChat> persistentChatProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<ChatMessages> chatMessagesProvider) {
    return new ChatSyncFactory(persistentChatProvider, cacheStorageProvider, chatMessagesProvider);
  }

  /**
   * Passes persistent chat, cache storage and chat messages in that order to the
   * ChatTimelineObserverFactory constructor.
   */
  public static ChatTimelineObserverFactory newInstance(PersistentChat persistentChat,
      MessengerCacheStorage cacheStorage, ChatMessages chatMessages) {
    return new ChatTimelineObserverFactory(persistentChat, cacheStorage, chatMessages);
  }
}
