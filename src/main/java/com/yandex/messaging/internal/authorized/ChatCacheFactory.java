/*
 * Dagger factory producing a ChatTimestampSaver from a HiddenPrivateChatsBucketManager and a
 * PersistentChat; each get call resolves both providers and constructs a new instance through
 * newInstance.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatCacheFactory implements Factory<ChatTimestampSaver> {
  private final Provider<HiddenPrivateChatsBucketManager> firstProvider;

  private final Provider<PersistentChat> storageProvider;

  private ChatCacheFactory(Provider<HiddenPrivateChatsBucketManager> firstProvider,
      Provider<PersistentChat> storageProvider) {
    this.firstProvider = firstProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ChatTimestampSaver get() {
    return newInstance(firstProvider.get(), storageProvider.get());
  }

  public static ChatCacheFactory create(Provider<HiddenPrivateChatsBucketManager> firstProvider,
      Provider<PersistentChat> storageProvider) {
    return new ChatCacheFactory(firstProvider, storageProvider);
  }

  /**
   * Usable without providers when both objects are already at hand; argument order must match the
   * ChatTimestampSaver constructor, first the bucket manager, then the persistent chat.
   */
  public static ChatTimestampSaver newInstance(HiddenPrivateChatsBucketManager firstProvider, PersistentChat storageProvider) {
    return new ChatTimestampSaver(firstProvider, storageProvider);
  }
}
