/*
 * Dagger factory for StickerPackObserver. create only stores the four providers. Each get builds a
 * new observer through newInstance, taking both storages from their providers at once. The looper
 * and scheduler providers are instead wrapped as lazies, so those two values are fetched only when
 * the observer first uses them.
 */
package com.yandex.messaging.internal.storage.stickers;

import android.os.Looper;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerPackObserverFactory implements Factory<StickerPackObserver> {
  private final Provider<Looper> looperProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider<StickerStorage> stickerStorageProvider;

  private final Provider<UserComponentScheduler> authorizedProvider;

  private StickerPackObserverFactory(Provider<Looper> looperProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<StickerStorage> stickerStorageProvider,
      Provider<UserComponentScheduler> authorizedProvider) {
    this.looperProvider = looperProvider;
    this.storageProvider = storageProvider;
    this.stickerStorageProvider = stickerStorageProvider;
    this.authorizedProvider = authorizedProvider;
  }

  @Override
  public StickerPackObserver get() {
    // DoubleCheck.lazy memoizes the first value, so each observer resolves its looper and
    // scheduler at most once, on first use; the two storages are resolved here, at construction
    // time.
    return newInstance(DoubleCheck.lazy(looperProvider), storageProvider.get(), stickerStorageProvider.get(), DoubleCheck.lazy(authorizedProvider));
  }

  public static StickerPackObserverFactory create(Provider<Looper> looperProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<StickerStorage> stickerStorageProvider,
      Provider<UserComponentScheduler> authorizedProvider) {
    return new StickerPackObserverFactory(looperProvider, storageProvider, stickerStorageProvider, authorizedProvider);
  }

  public static StickerPackObserver newInstance(Lazy<Looper> looperProvider,
      MessengerCacheStorage storage, StickerStorage stickerStorage,
      Lazy<UserComponentScheduler> authorizedProvider) {
    return new StickerPackObserver(looperProvider, storage, stickerStorage, authorizedProvider);
  }
}
