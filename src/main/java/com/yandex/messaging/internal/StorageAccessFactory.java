/*
 * Dagger factory that builds a GetPersonalInfoUseCase from the cache storage, the storage change
 * notifier and coroutine dispatchers.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageAccessFactory implements Factory<GetPersonalInfoUseCase> {
  private final Provider<MessengerCacheStorage> chatStorageProvider;

  private final Provider<StorageChangeNotifier> storageProvider;

  private final Provider<CoroutineDispatchers> settingsProvider;

  private StorageAccessFactory(Provider<MessengerCacheStorage> chatStorageProvider,
      Provider<StorageChangeNotifier> storageProvider,
      Provider<CoroutineDispatchers> settingsProvider) {
    this.chatStorageProvider = chatStorageProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GetPersonalInfoUseCase get() {
    return newInstance(chatStorageProvider.get(), storageProvider.get(), settingsProvider.get());
  }

  /**
   * Static creator used in place of the private constructor.
   */
  public static StorageAccessFactory create(
      Provider<MessengerCacheStorage> chatStorageProvider,
      Provider<StorageChangeNotifier> storageProvider,
      Provider<CoroutineDispatchers> settingsProvider) {
    return new StorageAccessFactory(chatStorageProvider, storageProvider, settingsProvider);
  }

  /**
   * The argument order matches the use case constructor: cache storage, change notifier,
   * dispatchers.
   */
  public static GetPersonalInfoUseCase newInstance(MessengerCacheStorage chatStorage,
      StorageChangeNotifier storage, CoroutineDispatchers settings) {
    return new GetPersonalInfoUseCase(chatStorage, storage, settings);
  }
}
