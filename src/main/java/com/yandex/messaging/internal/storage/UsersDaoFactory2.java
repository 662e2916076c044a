/*
 * Dagger factory that returns the UserRightsDao produced by DatabaseModule.provideUserRightsDao
 * for the app database. The module is held as passed to create, and the database provider is
 * resolved on each get. The provides result is null-checked before it is returned.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.users.UserRightsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UsersDaoFactory2 implements Factory<UserRightsDao> {
  private final DatabaseModule module;

  private final Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider;

  private UsersDaoFactory2(DatabaseModule module,
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserRightsDao get() {
    // Routes through the static method so both paths share the same null check.
    return provideUsersDao(module, databaseProvider.get());
  }

  public static UsersDaoFactory2 create(DatabaseModule module,
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    return new UsersDaoFactory2(module, databaseProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws NullPointerException when the module returns
   * null, so get never yields null.
   */
  public static UserRightsDao provideUsersDao(DatabaseModule instance,
      com.yandex.messaging.core.db.AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRightsDao(database));
  }
}
