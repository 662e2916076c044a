/*
 * Builds AgeRestrictionFragment from a deferred dependency and the messenger cache storage; get()
 * wraps the raw first provider in a new DoubleCheck.lazy and resolves the storage immediately.
 * With no import, the type resolves to the upload package, a different class from the one
 * DataSourceFactory in app.polling builds.
 */
package upload;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<AgeRestrictionFragment> {
  private final Provider lazyProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private StorageFactory(
      Provider lazyProvider, Provider<MessengerCacheStorage> storageProvider) {
    this.lazyProvider = lazyProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * The Lazy is created per call, so each fragment caches its own resolution.
   */
  @Override
  public AgeRestrictionFragment get() {
    return newInstance(
        DoubleCheck.lazy(lazyProvider), storageProvider.get());
  }

  public static StorageFactory create(
      Provider lazyProvider, Provider<MessengerCacheStorage> storageProvider) {
    return new StorageFactory(lazyProvider, storageProvider);
  }

  public static AgeRestrictionFragment newInstance(
      Lazy lazyProvider, MessengerCacheStorage storageProvider) {
    return new AgeRestrictionFragment(lazyProvider, storageProvider);
  }
}
