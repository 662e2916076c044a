/*
 * Single-dependency factory. The AppDatabase provider is queried at every get(), and the new
 * repository wraps whatever database it returns.
 */
package app.chat.requests;

import com.yandex.messaging.core.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory; each get() builds a new ChatsRepository from the current AppDatabase.
 */
public final class DatabaseFactory implements Factory<ChatsRepository> {
   private final Provider<AppDatabase> database;

   private DatabaseFactory(Provider<AppDatabase> database) {
      this.database = database;
   }

   public static DatabaseFactory create(Provider<AppDatabase> database) {
      return new DatabaseFactory(database);
   }

   /**
    * Static form for callers that already hold an AppDatabase. get() also passes through here.
    */
   public static ChatsRepository newInstance(AppDatabase database) {
      return new ChatsRepository(database);
   }

   @Override
   public ChatsRepository get() {
      return newInstance(this.database.get());
   }
}
