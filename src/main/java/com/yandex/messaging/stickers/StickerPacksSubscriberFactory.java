/*
 * Dagger factory that builds a StickerPacksSubscriber from a Looper, a StickerPacksRepository and
 * a MessagingApi, each taken from its provider when get runs.
 */
package com.yandex.messaging.stickers;

import android.os.Looper;

import com.yandex.messaging.internal.net.MessagingApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerPacksSubscriberFactory implements Factory<StickerPacksSubscriber> {
  /**
   * Supplies the looper on which subscriptions issue requests and save packs; the injected
   * constructor qualifies this parameter as messenger_logic.
   */
  private final Provider<Looper> looperProvider;

  private final Provider<StickerPacksRepository> cacheProvider;

  private final Provider<MessagingApi> networkProvider;

  private StickerPacksSubscriberFactory(Provider<Looper> looperProvider,
      Provider<StickerPacksRepository> cacheProvider, Provider<MessagingApi> networkProvider) {
    this.looperProvider = looperProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public StickerPacksSubscriber get() {
    // No instance is cached; every get returns a new subscriber.
    return provideStickerPacksSubscriber(looperProvider.get(), cacheProvider.get(), networkProvider.get());
  }

  public static StickerPacksSubscriberFactory create(Provider<Looper> looperProvider,
      Provider<StickerPacksRepository> cacheProvider,
      Provider<MessagingApi> networkProvider) {
    return new StickerPacksSubscriberFactory(looperProvider, cacheProvider, networkProvider);
  }

  public static StickerPacksSubscriber provideStickerPacksSubscriber(Looper looper,
      StickerPacksRepository cache, MessagingApi network) {
    return new StickerPacksSubscriber(looper, cache, network);
  }
}
