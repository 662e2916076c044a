/*
 * Produces a CustomFolderStatusUseCase for Dagger from an ObserveFolderChatsUseCase, the messenger
 * cache storage, a StorageChangeNotifier and dispatchers. create stores four providers, and get
 * reads them all on every call and passes them to newInstance. The result is itself an input of
 * GetFoldersWithStatusUseCase, and its first input is the type SyncEntityFactory builds.
 */
package app.folders4;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageRecipientFactory implements Factory<CustomFolderStatusUseCase> {
  /**
   * Provider for the in-package ObserveFolderChatsUseCase; it is read first, before storage.
   */
  private final Provider<ObserveFolderChatsUseCase> observeFolderChatsUseCaseProvider;

  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  /**
   * Provider for the StorageChangeNotifier, an input that no other factory in this package takes.
   */
  private final Provider<StorageChangeNotifier> storageChangeNotifierProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private StorageRecipientFactory(Provider<ObserveFolderChatsUseCase> observeFolderChatsUseCaseProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<StorageChangeNotifier> storageChangeNotifierProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.observeFolderChatsUseCaseProvider = observeFolderChatsUseCaseProvider;
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.storageChangeNotifierProvider = storageChangeNotifierProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CustomFolderStatusUseCase get() {
    // The providers are read left to right, and a new use case is built on each call. An exception
    // from one provider leaves the later ones uncalled.
    return newInstance(observeFolderChatsUseCaseProvider.get(), messengerCacheStorageProvider.get(), storageChangeNotifierProvider.get(), dispatchersProvider.get());
  }

  public static StorageRecipientFactory create(
      Provider<ObserveFolderChatsUseCase> observeFolderChatsUseCaseProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<StorageChangeNotifier> storageChangeNotifierProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new StorageRecipientFactory(observeFolderChatsUseCaseProvider, messengerCacheStorageProvider, storageChangeNotifierProvider, dispatchersProvider);
  }

  /**
   * The arguments pass through unchanged, in constructor order.
   */
  public static CustomFolderStatusUseCase newInstance(
      ObserveFolderChatsUseCase observeFolderChatsUseCase,
      MessengerCacheStorage messengerCacheStorage, StorageChangeNotifier storageChangeNotifier,
      CoroutineDispatchers dispatchers) {
    return new CustomFolderStatusUseCase(observeFolderChatsUseCase, messengerCacheStorage, storageChangeNotifier, dispatchers);
  }
}
