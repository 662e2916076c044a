/*
 * Dagger factory that builds a new StickerPacksFlow from sticker storage and coroutine
 * dispatchers. get pulls both values from their providers at call time; newInstance performs the
 * same construction from values the caller already has.
 */
package com.yandex.messaging.internal.storage.stickers;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerHandlerFactory implements Factory<StickerPacksFlow> {
  private final Provider<StickerStorage> storageProvider;

  private final Provider<CoroutineDispatchers> dependencyProvider;

  private StickerHandlerFactory(Provider<StickerStorage> storageProvider,
      Provider<CoroutineDispatchers> dependencyProvider) {
    this.storageProvider = storageProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public StickerPacksFlow get() {
    // Nothing is cached here: each call reads both providers again and constructs a fresh flow.
    return newInstance(storageProvider.get(), dependencyProvider.get());
  }

  public static StickerHandlerFactory create(Provider<StickerStorage> storageProvider,
      Provider<CoroutineDispatchers> dependencyProvider) {
    return new StickerHandlerFactory(storageProvider, dependencyProvider);
  }

  public static StickerPacksFlow newInstance(StickerStorage storage, CoroutineDispatchers dependency) {
    return new StickerPacksFlow(storage, dependency);
  }
}
