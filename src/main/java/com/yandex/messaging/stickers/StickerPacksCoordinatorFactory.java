/*
 * Dagger factory that builds a StickerPacksCoordinator from a MessagingApi, a LifecycleDispatcher
 * and a StickerPacksRepository, each fetched from its provider on every get.
 */
package com.yandex.messaging.stickers;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.net.MessagingApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerPacksCoordinatorFactory implements Factory<StickerPacksCoordinator> {
  private final Provider<MessagingApi> networkProvider;

  /**
   * Supplies the dispatcher with which the coordinator registers its authorization callback.
   */
  private final Provider<LifecycleDispatcher> authProvider;

  private final Provider<StickerPacksRepository> cacheProvider;

  private StickerPacksCoordinatorFactory(Provider<MessagingApi> networkProvider,
      Provider<LifecycleDispatcher> authProvider,
      Provider<StickerPacksRepository> cacheProvider) {
    this.networkProvider = networkProvider;
    this.authProvider = authProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public StickerPacksCoordinator get() {
    // Each call constructs a new coordinator, and its constructor registers a callback with the
    // dispatcher, so repeated calls leave one registration per coordinator.
    return provideStickerCoordinator(networkProvider.get(), authProvider.get(), cacheProvider.get());
  }

  public static StickerPacksCoordinatorFactory create(Provider<MessagingApi> networkProvider,
      Provider<LifecycleDispatcher> authProvider, Provider<StickerPacksRepository> cacheProvider) {
    return new StickerPacksCoordinatorFactory(networkProvider, authProvider, cacheProvider);
  }

  public static StickerPacksCoordinator provideStickerCoordinator(MessagingApi network,
      LifecycleDispatcher auth, StickerPacksRepository cache) {
    // Also usable without a factory instance, with dependencies already resolved.
    return new StickerPacksCoordinator(network, auth, cache);
  }
}
