/*
 * Builds HistorySyncBase from the cache storage, DebugSettings and two Lazy dependencies: a sync
 * controller and a storage command controller. get() resolves storage and settings immediately and
 * wraps each raw provider in its own DoubleCheck. It constructs a new HistorySyncBase through
 * newInstance per call. The structure matches SyncBackendFactory, with the storage command
 * controller in place of the history fetcher.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import app.debugsettings.DebugSettings;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncStateFactory implements Factory<HistorySyncBase> {
  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider syncControllerProvider;

  /**
   * Raw provider; it is only wrapped and never called directly, so it runs at most once per
   * HistorySyncBase, on the first Lazy.get().
   */
  private final Provider storageCommandControllerProvider;

  private final Provider<DebugSettings> debugSettingsProvider;

  private SyncStateFactory(Provider<MessengerCacheStorage> storageProvider,
      Provider syncControllerProvider,
      Provider storageCommandControllerProvider,
      Provider<DebugSettings> debugSettingsProvider) {
    this.storageProvider = storageProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.storageCommandControllerProvider = storageCommandControllerProvider;
    this.debugSettingsProvider = debugSettingsProvider;
  }

  public static SyncStateFactory create(Provider<MessengerCacheStorage> storageProvider,
      Provider syncControllerProvider,
      Provider storageCommandControllerProvider,
      Provider<DebugSettings> debugSettingsProvider) {
    return new SyncStateFactory(storageProvider, syncControllerProvider, storageCommandControllerProvider, debugSettingsProvider);
  }

  public static HistorySyncBase newInstance(MessengerCacheStorage storage,
      Lazy syncController, Lazy storageCommandController,
      DebugSettings debugSettings) {
    return new HistorySyncBase(storage, syncController, storageCommandController, debugSettings);
  }

  @Override
  public HistorySyncBase get() {
    // Argument order matches newInstance: storage, the sync controller Lazy, the storage command
    // controller Lazy, then the settings.
    return newInstance(storageProvider.get(), DoubleCheck.lazy(syncControllerProvider), DoubleCheck.lazy(storageCommandControllerProvider), debugSettingsProvider.get());
  }
}
