/*
 * Hands MessagesDao to the graph by forwarding the provider's AppDatabase to DatabaseModule. The
 * module instance is captured once, and the database is fetched on each get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.messages.MessagesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatMessagesDaoFactory implements Factory<MessagesDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private ChatMessagesDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ChatMessagesDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ChatMessagesDaoFactory(module, databaseProvider);
  }

  /**
   * Uses module.provideMessagesStoreDao, which returns MessagesDao, a different type from the
   * MessageDao built by MessageDaoFactory. checkNotNullFromProvides throws rather than return
   * null.
   */
  public static MessagesDao provideChatMessagesDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideMessagesStoreDao(database));
  }

  @Override
  public MessagesDao get() {
    // Resolves the database each call, so the provider's own scoping decides whether callers share
    // one database.
    return provideChatMessagesDao(module, databaseProvider.get());
  }
}
