/*
 * Creates a FolderByIdFetcher for Dagger from the messenger cache storage and dispatchers. create
 * stores the two providers, and get reads both on every call and hands them to newInstance, so
 * each get yields its own fetcher.
 */
package app.folders4;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageCallbackFactory implements Factory<FolderByIdFetcher> {
  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private StorageCallbackFactory(Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public FolderByIdFetcher get() {
    // Storage is requested before the dispatchers, matching the constructor's order.
    return newInstance(messengerCacheStorageProvider.get(), dispatchersProvider.get());
  }

  public static StorageCallbackFactory create(
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new StorageCallbackFactory(messengerCacheStorageProvider, dispatchersProvider);
  }

  /**
   * Calls the constructor with the two values as passed.
   */
  public static FolderByIdFetcher newInstance(MessengerCacheStorage messengerCacheStorage,
      CoroutineDispatchers dispatchers) {
    return new FolderByIdFetcher(messengerCacheStorage, dispatchers);
  }
}
