/*
 * Builds MessagesPrefetcher from a ChatRequestManager, the AppDatabase, the cache storage and an
 * AppMetricaReporter. create records the four providers. get() resolves all four eagerly, in
 * constructor order, and forwards them through newInstance, so each call produces a new
 * MessagesPrefetcher. Nothing here is wrapped in Lazy, so every provider is invoked before the
 * constructor runs.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.ChatRequestManager;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncDatabaseFactory implements Factory<MessagesPrefetcher> {
  private final Provider<ChatRequestManager> chatRequestManagerProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider<AppMetricaReporter> reporterProvider;

  private SyncDatabaseFactory(Provider<ChatRequestManager> chatRequestManagerProvider,
      Provider<AppDatabase> databaseProvider, Provider<MessengerCacheStorage> storageProvider,
      Provider<AppMetricaReporter> reporterProvider) {
    this.chatRequestManagerProvider = chatRequestManagerProvider;
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Static entry point for Dagger; the private constructor makes this the only way to get a
   * factory.
   */
  public static SyncDatabaseFactory create(
      Provider<ChatRequestManager> chatRequestManagerProvider,
      Provider<AppDatabase> databaseProvider, Provider<MessengerCacheStorage> storageProvider,
      Provider<AppMetricaReporter> reporterProvider) {
    return new SyncDatabaseFactory(chatRequestManagerProvider, databaseProvider, storageProvider, reporterProvider);
  }

  public static MessagesPrefetcher newInstance(ChatRequestManager chatRequestManager,
      AppDatabase database, MessengerCacheStorage storage, AppMetricaReporter reporter) {
    return new MessagesPrefetcher(chatRequestManager, database, storage, reporter);
  }

  @Override
  public MessagesPrefetcher get() {
    // The four provider calls happen each time get() runs; whether they return shared objects
    // depends on how those providers are bound.
    return newInstance(chatRequestManagerProvider.get(), databaseProvider.get(), storageProvider.get(), reporterProvider.get());
  }
}
