/*
 * Provides PinnedMessagesDao from DatabaseModule, using the AppDatabase taken from its provider.
 * The module instance stays fixed, and the database is fetched on every get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.pinned.PinnedMessagesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PinnedMessagesDaoFactory implements Factory<PinnedMessagesDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private PinnedMessagesDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PinnedMessagesDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new PinnedMessagesDaoFactory(module, databaseProvider);
  }

  /**
   * Delegates to module.providePinnedDao, which returns PinnedMessagesDao, while PinnedDaoFactory
   * gets PinnedChatsDao from providePinnedStorage. checkNotNullFromProvides throws on a null
   * result.
   */
  public static PinnedMessagesDao providePinnedMessagesDao(DatabaseModule module,
      AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.providePinnedDao(database));
  }

  @Override
  public PinnedMessagesDao get() {
    // Database lookup happens before the module call, so a provider failure means no DAO is
    // produced.
    return providePinnedMessagesDao(module, databaseProvider.get());
  }
}
