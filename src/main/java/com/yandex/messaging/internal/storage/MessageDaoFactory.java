/*
 * Supplies MessageDao by calling DatabaseModule with the AppDatabase from its provider. The module
 * is fixed at construction, and the database lookup repeats on each get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.messages.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MessageDaoFactory implements Factory<MessageDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private MessageDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static MessageDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new MessageDaoFactory(module, databaseProvider);
  }

  /**
   * Delegates to module.provideMessagesDao. Despite the plural, that method returns MessageDao
   * here, not the MessagesDao used by ChatMessagesDaoFactory. A null result is turned into a
   * NullPointerException.
   */
  public static MessageDao provideMessageDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideMessagesDao(database));
  }

  @Override
  public MessageDao get() {
    // All work sits in the static method, which can also be called directly with a resolved
    // database.
    return provideMessageDao(module, databaseProvider.get());
  }
}
