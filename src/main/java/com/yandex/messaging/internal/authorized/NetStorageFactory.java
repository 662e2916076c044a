/*
 * Dagger factory that builds a UserSyncManager from the messaging API and the message cache
 * storage. create stores the two providers; get resolves both and constructs a new manager through
 * newInstance on every call.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetStorageFactory implements Factory<UserSyncManager> {
  private final Provider<MessagingApi> networkProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private NetStorageFactory(
      Provider<MessagingApi> networkProvider,
      Provider<MessengerCacheStorage> storageProvider) {
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public UserSyncManager get() {
    return newInstance(networkProvider.get(), storageProvider.get());
  }

  public static NetStorageFactory create(Provider<MessagingApi> networkProvider,
      Provider<MessengerCacheStorage> storageProvider) {
    return new NetStorageFactory(networkProvider, storageProvider);
  }

  /**
   * Argument order matches the UserSyncManager constructor, network first and then storage;
   * callers holding both objects can use it without providers.
   */
  public static UserSyncManager newInstance(MessagingApi networkProvider, MessengerCacheStorage storageProvider) {
    return new UserSyncManager(networkProvider, storageProvider);
  }
}
