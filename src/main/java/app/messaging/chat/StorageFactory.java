/*
 * Builds ChatCacheLoader, the type CarouselPresenterFactory takes as a dependency, from a cache
 * storage, a storage change notifier and coroutine dispatchers. get resolves the three providers
 * afresh and passes them through newInstance, so each call returns a new loader.
 */
package app.messaging.chat;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<ChatCacheLoader> {
  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider<StorageChangeNotifier> cacheProvider;

  private final Provider<CoroutineDispatchers> dispatcherProvider;

  private StorageFactory(Provider<MessengerCacheStorage> storageProvider,
      Provider<StorageChangeNotifier> cacheProvider,
      Provider<CoroutineDispatchers> dispatcherProvider) {
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ChatCacheLoader get() {
    return newInstance(storageProvider.get(), cacheProvider.get(), dispatcherProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static StorageFactory create(Provider<MessengerCacheStorage> storageProvider,
      Provider<StorageChangeNotifier> cacheProvider,
      Provider<CoroutineDispatchers> dispatcherProvider) {
    return new StorageFactory(storageProvider, cacheProvider, dispatcherProvider);
  }

  public static ChatCacheLoader newInstance(MessengerCacheStorage storage,
      StorageChangeNotifier cache, CoroutineDispatchers dispatcher) {
    return new ChatCacheLoader(storage, cache, dispatcher);
  }
}
