package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ChatTimestampSaver. Each get() call builds a new saver from the text adapter
 * and the persistent chat storage.
 */
public final class ChatCacheFactory implements Factory<ChatTimestampSaver> {
  private final Provider<AttributedTextAdapter2> firstProvider;

  private final Provider<PersistentChat> storageProvider;

  private ChatCacheFactory(Provider<AttributedTextAdapter2> firstProvider,
      Provider<PersistentChat> storageProvider) {
    this.firstProvider = firstProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ChatTimestampSaver get() {
    return newInstance(firstProvider.get(), storageProvider.get());
  }

  public static ChatCacheFactory create(Provider<AttributedTextAdapter2> firstProvider,
      Provider<PersistentChat> storageProvider) {
    return new ChatCacheFactory(firstProvider, storageProvider);
  }

  public static ChatTimestampSaver newInstance(AttributedTextAdapter2 firstProvider, PersistentChat storageProvider) {
    return new ChatTimestampSaver(firstProvider, storageProvider);
  }
}
