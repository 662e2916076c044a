/*
 * Dagger factory for CurrentPositionAdapter, built from the app database and a reporter. create
 * stores the providers without resolving them. get resolves both providers and delegates to
 * newChatStore, which calls the constructor directly, so every get returns a new adapter.
 */
package com.yandex.messaging.internal.storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStoreFactory2 implements Factory<CurrentPositionAdapter> {
  private final Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider;

  private final Provider<com.yandex.messaging.AppMetricaReporter> configProvider;

  private ChatStoreFactory2(
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider,
      Provider<com.yandex.messaging.AppMetricaReporter> configProvider) {
    this.databaseProvider = databaseProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CurrentPositionAdapter get() {
    // Order matters only for provider side effects: the database is resolved before the reporter.
    return newChatStore(databaseProvider.get(), configProvider.get());
  }

  public static ChatStoreFactory2 create(
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider,
      Provider<com.yandex.messaging.AppMetricaReporter> configProvider) {
    return new ChatStoreFactory2(databaseProvider, configProvider);
  }

  /**
   * Takes the resolved dependencies directly, letting callers skip the factory instance entirely.
   */
  public static CurrentPositionAdapter newChatStore(com.yandex.messaging.core.db.AppDatabase database,
      com.yandex.messaging.AppMetricaReporter config) {
    return new CurrentPositionAdapter(database, config);
  }
}
