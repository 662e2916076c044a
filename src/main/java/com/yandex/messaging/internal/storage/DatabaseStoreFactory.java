/*
 * Dagger factory that creates a new ChatStorage2 from the app database on every get. create only
 * records the database provider.
 */
package com.yandex.messaging.internal.storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseStoreFactory implements Factory<ChatStorage2> {
  private final Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider;

  private DatabaseStoreFactory(Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChatStorage2 get() {
    // The database is fetched from the provider at call time, not at factory creation.
    return newDatabaseStore(databaseProvider.get());
  }

  public static DatabaseStoreFactory create(
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    return new DatabaseStoreFactory(databaseProvider);
  }

  public static ChatStorage2 newDatabaseStore(com.yandex.messaging.core.db.AppDatabase database) {
    return new ChatStorage2(database);
  }
}
