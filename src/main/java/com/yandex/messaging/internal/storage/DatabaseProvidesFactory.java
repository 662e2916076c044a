/*
 * Dagger factory that obtains a UserMetadataStore from DatabaseModule by calling its
 * provideUserStatusDao method with the app database. The module instance is kept as given, while
 * the database provider is resolved afresh on each get. The provides method is null-checked before
 * its result is returned.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.users.UserMetadataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseProvidesFactory implements Factory<UserMetadataStore> {
  private final DatabaseModule module;

  private final Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider;

  private DatabaseProvidesFactory(
      DatabaseModule module,
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserMetadataStore get() {
    // Delegates to the static method so the instance and static paths share the same null check.
    return provideUsersDb(module, databaseProvider.get());
  }

  public static DatabaseProvidesFactory create(DatabaseModule module,
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    return new DatabaseProvidesFactory(module, databaseProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws NullPointerException if the module method
   * returns null, so callers of get never receive null from here.
   */
  public static UserMetadataStore provideUsersDb(DatabaseModule instance,
      com.yandex.messaging.core.db.AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserStatusDao(database));
  }
}
