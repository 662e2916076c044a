/*
 * Builds HistoryThreadsSync from the cache storage, the debug settings and two dependencies
 * deferred behind Lazy: the sync controller and the message history fetcher. get() resolves
 * storage and DebugSettings at once and wraps the other two providers with DoubleCheck.lazy. It
 * then constructs a new HistoryThreadsSync through newInstance on every call.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import app.debugsettings.DebugSettings;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncBackendFactory implements Factory<HistoryThreadsSync> {
  private final Provider<MessengerCacheStorage> storageProvider;

  /**
   * Declared without a type argument, so the element type is fixed only by what HistoryThreadsSync
   * reads from the Lazy built over it.
   */
  private final Provider syncControllerProvider;

  private final Provider messageHistoryFetcherProvider;

  private final Provider<DebugSettings> debugSettingsProvider;

  private SyncBackendFactory(Provider<MessengerCacheStorage> storageProvider,
      Provider syncControllerProvider,
      Provider messageHistoryFetcherProvider,
      Provider<DebugSettings> debugSettingsProvider) {
    this.storageProvider = storageProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.messageHistoryFetcherProvider = messageHistoryFetcherProvider;
    this.debugSettingsProvider = debugSettingsProvider;
  }

  public static SyncBackendFactory create(Provider<MessengerCacheStorage> storageProvider,
      Provider syncControllerProvider,
      Provider messageHistoryFetcherProvider,
      Provider<DebugSettings> debugSettingsProvider) {
    return new SyncBackendFactory(storageProvider, syncControllerProvider, messageHistoryFetcherProvider, debugSettingsProvider);
  }

  public static HistoryThreadsSync newInstance(MessengerCacheStorage storage,
      Lazy syncController, Lazy messageHistoryFetcher,
      DebugSettings debugSettings) {
    return new HistoryThreadsSync(storage, syncController, messageHistoryFetcher, debugSettings);
  }

  @Override
  public HistoryThreadsSync get() {
    // Each DoubleCheck Lazy calls its provider at most once, on its first get(), and caches the
    // result for this HistoryThreadsSync.
    return newInstance(storageProvider.get(), DoubleCheck.lazy(syncControllerProvider), DoubleCheck.lazy(messageHistoryFetcherProvider), debugSettingsProvider.get());
  }
}
