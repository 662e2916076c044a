/*
 * Builds a ChatFilterFactory for Dagger from the messenger cache storage alone. create wraps the
 * single provider, and each get reads it once and constructs a new ChatFilterFactory, which
 * SearchResultsFactory takes as an input.
 */
package app.folders4;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageFolderFactory implements Factory<ChatFilterFactory> {
  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private StorageFolderFactory(Provider<MessengerCacheStorage> messengerCacheStorageProvider) {
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
  }

  @Override
  public ChatFilterFactory get() {
    return newInstance(messengerCacheStorageProvider.get());
  }

  public static StorageFolderFactory create(
      Provider<MessengerCacheStorage> messengerCacheStorageProvider) {
    return new StorageFolderFactory(messengerCacheStorageProvider);
  }

  /**
   * Direct constructor call for callers that already hold the storage.
   */
  public static ChatFilterFactory newInstance(MessengerCacheStorage messengerCacheStorage) {
    return new ChatFilterFactory(messengerCacheStorage);
  }
}
