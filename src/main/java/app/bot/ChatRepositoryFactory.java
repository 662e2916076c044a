/*
 * Builds BotMessageSender instances for the injector from five dependencies: the persistent chat,
 * the connection, a Moshi instance, the metrics reporter and the app database. The create method
 * stores one provider for each. Each get call resolves all five providers and passes them to
 * newInstance, which always constructs a new sender.
 */
package app.bot;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.PersistentChat;

import app.alice.encoding.Connection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRepositoryFactory implements Factory {
   private final Provider persistentChat;
   private final Provider connection;
   private final Provider moshi;
   private final Provider reporter;
   private final Provider database;

   private ChatRepositoryFactory(Provider persistentChat, Provider connection, Provider moshi, Provider reporter, Provider database) {
      this.persistentChat = persistentChat;
      this.connection = connection;
      this.moshi = moshi;
      this.reporter = reporter;
      this.database = database;
   }

   public static ChatRepositoryFactory create(Provider persistentChat, Provider connection, Provider moshi, Provider reporter, Provider database) {
      return new ChatRepositoryFactory(persistentChat, connection, moshi, reporter, database);
   }

   public static BotMessageSender newInstance(PersistentChat persistentChat, Connection connection, Moshi moshi, AppMetricaReporter reporter, AppDatabase database) {
      return new BotMessageSender(persistentChat, connection, moshi, reporter, database);
   }

   @Override
   public BotMessageSender get() {
      // The five providers are read in newInstance's parameter order. Because the fields are raw
      // Provider types, swapping two arguments in create would compile and only fail here, as a
      // ClassCastException.
      return newInstance((PersistentChat)this.persistentChat.get(), (Connection)this.connection.get(), (Moshi)this.moshi.get(), (AppMetricaReporter)this.reporter.get(), (AppDatabase)this.database.get());
   }
}
