/*
 * Dagger factory that supplies a UsersToTalkDao by calling DatabaseModule.provideUsersToTalkDao
 * with the app database. The module instance is fixed at creation, and the database provider is
 * resolved on each get. The static provideUsersToTalk lets a component reuse the same null-checked
 * path without a factory.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.userstotalk.UsersToTalkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UsersToTalkFactory implements Factory<UsersToTalkDao> {
  private final DatabaseModule module;

  private final Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider;

  private UsersToTalkFactory(DatabaseModule module,
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UsersToTalkDao get() {
    return provideUsersToTalk(module, databaseProvider.get());
  }

  public static UsersToTalkFactory create(DatabaseModule module,
      Provider<com.yandex.messaging.core.db.AppDatabase> databaseProvider) {
    return new UsersToTalkFactory(module, databaseProvider);
  }

  public static UsersToTalkDao provideUsersToTalk(DatabaseModule instance,
      com.yandex.messaging.core.db.AppDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUsersToTalkDao(database));
  }
}
