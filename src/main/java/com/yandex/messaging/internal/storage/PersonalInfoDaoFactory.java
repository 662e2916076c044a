/*
 * Hands out PersonalInfoDao by passing the provider's AppDatabase to DatabaseModule. Only the
 * database is looked up per call, and the module instance is shared across calls.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.personal.PersonalInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PersonalInfoDaoFactory implements Factory<PersonalInfoDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private PersonalInfoDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PersonalInfoDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new PersonalInfoDaoFactory(module, databaseProvider);
  }

  /**
   * Uses module.providePersonalStorage, whose name differs from this factory's. Match by return
   * type PersonalInfoDao. checkNotNullFromProvides throws rather than pass a null along.
   */
  public static PersonalInfoDao providePersonalInfoDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.providePersonalStorage(database));
  }

  @Override
  public PersonalInfoDao get() {
    // Resolves the database first, so an error there stops the DAO lookup before the module runs.
    return providePersonalInfoDao(module, databaseProvider.get());
  }
}
