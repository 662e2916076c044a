/*
 * Dagger factory that builds a LocalPacksHolder from a Context, a StickerStorage and a
 * TimeProvider, each resolved from its own provider whenever get runs.
 */
package com.yandex.messaging.stickers;

import android.content.Context;

import app.common.TimeProvider;

import com.yandex.messaging.internal.storage.stickers.StickerStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerManagerFactory implements Factory<LocalPacksHolder> {
  private final Provider<Context> contextProvider;

  private final Provider<StickerStorage> storageProvider;

  /**
   * Supplies the TimeProvider given as the third constructor argument of LocalPacksHolder.
   */
  private final Provider<TimeProvider> apiProvider;

  private StickerManagerFactory(Provider<Context> contextProvider, Provider<StickerStorage> storageProvider,
      Provider<TimeProvider> apiProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LocalPacksHolder get() {
    // Providers are queried in constructor order and no instance is cached, so each get returns a
    // new holder.
    return provideStickerManager(contextProvider.get(), storageProvider.get(), apiProvider.get());
  }

  public static StickerManagerFactory create(Provider<Context> contextProvider,
      Provider<StickerStorage> storageProvider, Provider<TimeProvider> apiProvider) {
    return new StickerManagerFactory(contextProvider, storageProvider, apiProvider);
  }

  public static LocalPacksHolder provideStickerManager(Context context, StickerStorage storage,
      TimeProvider timeProvider) {
    return new LocalPacksHolder(context, storage, timeProvider);
  }
}
