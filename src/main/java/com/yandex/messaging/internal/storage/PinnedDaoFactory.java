/*
 * Supplies PinnedChatsDao by asking DatabaseModule with the AppDatabase from its provider. The
 * module is captured once, and the database is resolved on every get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.pinned.PinnedChatsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PinnedDaoFactory implements Factory<PinnedChatsDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private PinnedDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PinnedDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new PinnedDaoFactory(module, databaseProvider);
  }

  /**
   * Calls module.providePinnedStorage, while PinnedMessagesDaoFactory calls providePinnedDao. The
   * names cross over, so match by return type. Null results throw NullPointerException.
   */
  public static PinnedChatsDao providePinnedDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.providePinnedStorage(database));
  }

  @Override
  public PinnedChatsDao get() {
    // The provider is consulted on each call, so nothing is cached here.
    return providePinnedDao(module, databaseProvider.get());
  }
}
