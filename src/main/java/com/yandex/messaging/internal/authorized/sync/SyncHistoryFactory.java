/*
 * Builds DatabaseStatsReporter from an AppMetricaReporter, ChatStorageStats and the AppDatabase.
 * get() resolves all three providers immediately and passes them in constructor order through
 * newInstance, so each call produces a new reporter.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.ChatStorageStats;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncHistoryFactory implements Factory<DatabaseStatsReporter> {
  /**
   * Supplies the AppMetricaReporter, which newInstance receives under the parameter name
   * messenger.
   */
  private final Provider<AppMetricaReporter> messengerProvider;

  private final Provider<ChatStorageStats> statsProvider;

  private final Provider<AppDatabase> databaseProvider;

  private SyncHistoryFactory(Provider<AppMetricaReporter> messengerProvider,
      Provider<ChatStorageStats> statsProvider, Provider<AppDatabase> databaseProvider) {
    this.messengerProvider = messengerProvider;
    this.statsProvider = statsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static SyncHistoryFactory create(Provider<AppMetricaReporter> messengerProvider,
      Provider<ChatStorageStats> statsProvider, Provider<AppDatabase> databaseProvider) {
    return new SyncHistoryFactory(messengerProvider, statsProvider, databaseProvider);
  }

  public static DatabaseStatsReporter newInstance(AppMetricaReporter messenger,
      ChatStorageStats stats, AppDatabase database) {
    return new DatabaseStatsReporter(messenger, stats, database);
  }

  @Override
  public DatabaseStatsReporter get() {
    // There is no Lazy wrapping here, so each provider is called every time get() runs.
    return newInstance(messengerProvider.get(), statsProvider.get(), databaseProvider.get());
  }
}
