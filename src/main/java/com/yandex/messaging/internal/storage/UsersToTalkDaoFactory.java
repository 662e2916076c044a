/*
 * Dagger factory whose get returns a UsersDao obtained from DatabaseModule.provideUserSettingsDao
 * with the app database. create stores the module and the database provider. The database is
 * resolved per call, and the module result must be non-null.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.users.UsersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UsersToTalkDaoFactory implements Factory<UsersDao> {
  private final DatabaseModule module;

  private final Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider;

  private UsersToTalkDaoFactory(DatabaseModule module,
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UsersDao get() {
    return provideUsersTable(module, databaseProvider.get());
  }

  public static UsersToTalkDaoFactory create(DatabaseModule module,
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    return new UsersToTalkDaoFactory(module, databaseProvider);
  }

  public static UsersDao provideUsersTable(DatabaseModule instance,
      com.yandex.messaging.core.db.AppDatabase database) {
    // A null result from provideUserSettingsDao fails here with NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSettingsDao(database));
  }
}
