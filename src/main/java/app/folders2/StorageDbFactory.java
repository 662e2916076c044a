/*
 * Dagger factory for FoldersBucketBuilder. get takes a MessengerCacheStorage from storageProvider
 * and an AppDatabase from dbProvider, casts them and builds a new builder through newInstance, so
 * nothing is cached between calls.
 */
package app.folders2;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageDbFactory implements Factory<FoldersBucketBuilder> {
  private final Provider storageProvider;

  private final Provider dbProvider;

  private StorageDbFactory(Provider storageProvider, Provider dbProvider) {
    this.storageProvider = storageProvider;
    this.dbProvider = dbProvider;
  }

  public static StorageDbFactory create(Provider storageProvider, Provider dbProvider) {
    return new StorageDbFactory(storageProvider, dbProvider);
  }

  public static FoldersBucketBuilder newInstance(MessengerCacheStorage storage, AppDatabase db) {
    return new FoldersBucketBuilder(storage, db);
  }

  @Override
  public FoldersBucketBuilder get() {
    // Both providers are read on every call, storage first and then the database.
    return newInstance((MessengerCacheStorage) storageProvider.get(), (AppDatabase) dbProvider.get());
  }
}
