/*
 * Builds a FoldersSyncer for Dagger from the messenger cache storage, the app database and an
 * ExperimentConfig. create stores three providers, and each get reads them and calls the
 * FoldersSyncer constructor through newInstance.
 */
package app.folders4;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStorageCacheFactory implements Factory<FoldersSyncer> {
  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<AppDatabase> dbProvider;

  /**
   * Provider for the ExperimentConfig that FoldersSyncer receives under the parameter name
   * keyLookup.
   */
  private final Provider<ExperimentConfig> keyLookupProvider;

  private ChatStorageCacheFactory(Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<AppDatabase> dbProvider, Provider<ExperimentConfig> keyLookupProvider) {
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.dbProvider = dbProvider;
    this.keyLookupProvider = keyLookupProvider;
  }

  @Override
  public FoldersSyncer get() {
    // No dispatchers are passed here, unlike most factories in this package. A new FoldersSyncer
    // comes from each call.
    return newInstance(messengerCacheStorageProvider.get(), dbProvider.get(), keyLookupProvider.get());
  }

  public static ChatStorageCacheFactory create(
      Provider<MessengerCacheStorage> messengerCacheStorageProvider, Provider<AppDatabase> dbProvider,
      Provider<ExperimentConfig> keyLookupProvider) {
    return new ChatStorageCacheFactory(messengerCacheStorageProvider, dbProvider, keyLookupProvider);
  }

  /**
   * The arguments go to the constructor as passed.
   */
  public static FoldersSyncer newInstance(MessengerCacheStorage messengerCacheStorage,
      AppDatabase db, ExperimentConfig keyLookup) {
    return new FoldersSyncer(messengerCacheStorage, db, keyLookup);
  }
}
