/*
 * Hands out EmployeeInfoDaoBase by forwarding the provider's AppDatabase to DatabaseModule. The
 * module reference is set once, while the database is looked up again on each get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.users.EmployeeInfoDaoBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserStateDaoFactory implements Factory<EmployeeInfoDaoBase> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private UserStateDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static UserStateDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new UserStateDaoFactory(module, databaseProvider);
  }

  /**
   * Calls module.provideUserProfilesDao, whose name differs from this factory's. Match by return
   * type EmployeeInfoDaoBase. checkNotNullFromProvides throws instead of returning null.
   */
  public static EmployeeInfoDaoBase provideUserStateDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideUserProfilesDao(database));
  }

  @Override
  public EmployeeInfoDaoBase get() {
    // If the database provider throws, the module is not asked for the DAO.
    return provideUserStateDao(module, databaseProvider.get());
  }
}
