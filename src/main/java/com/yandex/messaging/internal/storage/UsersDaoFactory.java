/*
 * Provides UserContactDaoBase from DatabaseModule, using the AppDatabase from its provider. The
 * module instance stays fixed, while the database is resolved on every get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.users.UserContactDaoBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UsersDaoFactory implements Factory<UserContactDaoBase> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private UsersDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static UsersDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new UsersDaoFactory(module, databaseProvider);
  }

  /**
   * Delegates to module.provideUsersDao, which returns UserContactDaoBase here.
   * checkNotNullFromProvides throws NullPointerException if the module yields null.
   */
  public static UserContactDaoBase provideUsersDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideUsersDao(database));
  }

  @Override
  public UserContactDaoBase get() {
    // Nothing is cached here, so each call goes through the provider and the module again.
    return provideUsersDao(module, databaseProvider.get());
  }
}
