/*
 * Produces PersonalPreferencesDao through DatabaseModule, with the AppDatabase fetched from its
 * provider on each get(). The module reference is fixed at construction.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.personal.PersonalPreferencesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PersonalSettingsDaoFactory implements Factory<PersonalPreferencesDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private PersonalSettingsDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PersonalSettingsDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new PersonalSettingsDaoFactory(module, databaseProvider);
  }

  /**
   * Delegates to module.providePersonalCacheDao, not to providePersonalSettingsDao, which
   * PersonalDaoFactory uses. Mixing the two would hand out the wrong DAO type. A null result
   * throws NullPointerException.
   */
  public static PersonalPreferencesDao providePersonalSettingsDao(DatabaseModule module,
      AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.providePersonalCacheDao(database));
  }

  @Override
  public PersonalPreferencesDao get() {
    // Keeps no copy of the DAO, so the module decides whether repeated calls share one instance.
    return providePersonalSettingsDao(module, databaseProvider.get());
  }
}
