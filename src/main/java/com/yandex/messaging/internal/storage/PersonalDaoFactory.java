/*
 * Supplies PersonalDao2 from DatabaseModule, using the AppDatabase from its provider. The module
 * is set once at creation, while the database is fetched on every get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.personal.PersonalDao2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PersonalDaoFactory implements Factory<PersonalDao2> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private PersonalDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PersonalDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new PersonalDaoFactory(module, databaseProvider);
  }

  /**
   * Delegates to module.providePersonalSettingsDao, a name that does not match this factory. Look
   * the module method up by return type PersonalDao2. A null result throws NullPointerException.
   */
  public static PersonalDao2 providePersonalDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.providePersonalSettingsDao(database));
  }

  @Override
  public PersonalDao2 get() {
    // Each call goes through the provider and then the module, with nothing cached here.
    return providePersonalDao(module, databaseProvider.get());
  }
}
