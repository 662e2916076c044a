/*
 * Dagger factory for ChatStorageStats, which takes the AppDatabase and the ExperimentStore2 whose
 * sizes it adds up.
 */
package com.yandex.messaging.internal;

import app.experiments.ExperimentStore2;

import com.yandex.messaging.core.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStorageStatsFactory implements Factory<ChatStorageStats> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ExperimentStore2> experimentStoreProvider;

  private ChatStorageStatsFactory(Provider<AppDatabase> appDatabaseProvider,
      Provider<ExperimentStore2> experimentStoreProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.experimentStoreProvider = experimentStoreProvider;
  }

  /**
   * Resolves both providers on each call and builds a new ChatStorageStats.
   */
  @Override
  public ChatStorageStats get() {
    return newInstance(appDatabaseProvider.get(), experimentStoreProvider.get());
  }

  public static ChatStorageStatsFactory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<ExperimentStore2> experimentStoreProvider) {
    return new ChatStorageStatsFactory(appDatabaseProvider, experimentStoreProvider);
  }

  /**
   * Reaches the package-private ChatStorageStats constructor, database first and experiment store
   * second.
   */
  public static ChatStorageStats newInstance(AppDatabase appDatabase,
      ExperimentStore2 experimentStore) {
    return new ChatStorageStats(appDatabase, experimentStore);
  }
}
