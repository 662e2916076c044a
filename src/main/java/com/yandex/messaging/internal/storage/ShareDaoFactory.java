/*
 * Supplies SharingDao by passing the provider's AppDatabase to DatabaseModule. The module is fixed
 * at construction, and the database is resolved on every get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.share.SharingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShareDaoFactory implements Factory<SharingDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private ShareDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ShareDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ShareDaoFactory(module, databaseProvider);
  }

  /**
   * Delegates to module.provideShareDao. checkNotNullFromProvides throws NullPointerException if
   * the module returns null, so downstream code never sees a null SharingDao.
   */
  public static SharingDao provideShareDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideShareDao(database));
  }

  @Override
  public SharingDao get() {
    // Nothing is cached here, so repeated calls reach the module each time.
    return provideShareDao(module, databaseProvider.get());
  }
}
