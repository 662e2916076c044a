/*
 * Dagger factory that builds a ChatUserUpdater from four providers: message cache storage, app
 * database, messaging API and persistent chat. create only stores the providers; get resolves all
 * four on each call and passes them to newInstance, so every get returns a fresh ChatUserUpdater.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedStorageFactory implements Factory<ChatUserUpdater> {
  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<MessagingApi> networkProvider;

  private final Provider<PersistentChat> storageV1Provider;

  /**
   * Private so instances come only from the static create method.
   */
  private AuthorizedStorageFactory(
      Provider<MessengerCacheStorage> storageProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<MessagingApi> networkProvider,
      Provider<PersistentChat> storageV1Provider) {
    this.storageProvider = storageProvider;
    this.databaseProvider = databaseProvider;
    this.networkProvider = networkProvider;
    this.storageV1Provider = storageV1Provider;
  }

  @Override
  public ChatUserUpdater get() {
    return newInstance(storageProvider.get(), databaseProvider.get(), networkProvider.get(), storageV1Provider.get());
  }

  public static AuthorizedStorageFactory create(
      Provider<MessengerCacheStorage> storageProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<MessagingApi> networkProvider,
      Provider<PersistentChat> storageV1Provider) {
    return new AuthorizedStorageFactory(
        storageProvider,
         databaseProvider,
         networkProvider,
         storageV1Provider);
  }

  /**
   * Single place that calls the ChatUserUpdater constructor; code already holding the four objects
   * can call it directly and skip the providers, and a change to that constructor's signature is
   * made here.
   */
  public static ChatUserUpdater newInstance(MessengerCacheStorage storage, AppDatabase db,
                                            MessagingApi messagingApi, PersistentChat chatStorage) {
    return new ChatUserUpdater(
        storage,
         db,
         messagingApi,
         chatStorage);
  }
}
