/*
 * Supplies a RevisionStore by asking DatabaseModule with the AppDatabase from its provider. The
 * module stays fixed, and the database is fetched on every get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.cynelor.RevisionStore;

public final class UnreadDaoFactory implements Factory<RevisionStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private UnreadDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static UnreadDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new UnreadDaoFactory(module, databaseProvider);
  }

  /**
   * Delegates to module.provideLegacyDao. Neither that name nor this factory's name matches the
   * returned RevisionStore type, so match by return type. A null result throws.
   */
  public static RevisionStore provideUnreadDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideLegacyDao(database));
  }

  @Override
  public RevisionStore get() {
    // The provider is consulted on each call, with nothing cached here.
    return provideUnreadDao(module, databaseProvider.get());
  }
}
