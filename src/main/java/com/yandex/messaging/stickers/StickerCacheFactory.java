/*
 * Dagger factory that constructs a StickerPacksRepository from a LocalPacksHolder and a
 * StickerStorage, each fetched from its provider on every get.
 */
package com.yandex.messaging.stickers;

import com.yandex.messaging.internal.storage.stickers.StickerStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerCacheFactory implements Factory<StickerPacksRepository> {
  /**
   * Source of the LocalPacksHolder passed as the repository's first constructor argument.
   */
  private final Provider<LocalPacksHolder> listenerProvider;

  private final Provider<StickerStorage> storageProvider;

  private StickerCacheFactory(Provider<LocalPacksHolder> listenerProvider,
      Provider<StickerStorage> storageProvider) {
    this.listenerProvider = listenerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public StickerPacksRepository get() {
    // The holder is resolved first, matching the constructor's argument order; both providers are
    // queried again on every call and no result is kept.
    return provideStickerCache(listenerProvider.get(), storageProvider.get());
  }

  public static StickerCacheFactory create(Provider<LocalPacksHolder> listenerProvider,
      Provider<StickerStorage> storageProvider) {
    return new StickerCacheFactory(listenerProvider, storageProvider);
  }

  public static StickerPacksRepository provideStickerCache(LocalPacksHolder listener,
      StickerStorage storage) {
    return new StickerPacksRepository(listener, storage);
  }
}
