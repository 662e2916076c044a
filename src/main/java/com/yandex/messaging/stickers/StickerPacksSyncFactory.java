/*
 * Dagger factory that assembles a StickerPacksSync from five dependencies, each resolved from its
 * provider every time get runs.
 */
package com.yandex.messaging.stickers;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.stickers.StickerPackObserver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerPacksSyncFactory implements Factory<StickerPacksSync> {
  private final Provider<MessagingApi> networkProvider;

  private final Provider<StickerPacksRepository> packCacheProvider;

  /**
   * Supplies the coordinator that a new StickerPacksSync syncs with the database's pack ids during
   * construction.
   */
  private final Provider<StickerPacksCoordinator> coordinatorProvider;

  private final Provider<StickerPackObserver> storageProvider;

  /**
   * Supplies the database read in that constructor step, so it must be usable when get is called.
   */
  private final Provider<AppDatabase> databaseProvider;

  private StickerPacksSyncFactory(Provider<MessagingApi> networkProvider,
      Provider<StickerPacksRepository> packCacheProvider,
      Provider<StickerPacksCoordinator> coordinatorProvider,
      Provider<StickerPackObserver> storageProvider, Provider<AppDatabase> databaseProvider) {
    this.networkProvider = networkProvider;
    this.packCacheProvider = packCacheProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.storageProvider = storageProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StickerPacksSync get() {
    // Providers are resolved in constructor order; building the result reads pack ids from the
    // database and calls coordinator.sync, so get has side effects beyond creating an object.
    return provideStickerPacksSync(networkProvider.get(), packCacheProvider.get(), coordinatorProvider.get(), storageProvider.get(), databaseProvider.get());
  }

  public static StickerPacksSyncFactory create(Provider<MessagingApi> networkProvider,
      Provider<StickerPacksRepository> packCacheProvider,
      Provider<StickerPacksCoordinator> coordinatorProvider,
      Provider<StickerPackObserver> storageProvider, Provider<AppDatabase> databaseProvider) {
    return new StickerPacksSyncFactory(networkProvider, packCacheProvider, coordinatorProvider, storageProvider, databaseProvider);
  }

  public static StickerPacksSync provideStickerPacksSync(MessagingApi network,
      StickerPacksRepository packCache, StickerPacksCoordinator coordinator,
      StickerPackObserver storage, AppDatabase database) {
    // A new StickerPacksSync is constructed on each call, and each construction repeats the
    // initial sync.
    return new StickerPacksSync(network, packCache, coordinator, storage, database);
  }
}
