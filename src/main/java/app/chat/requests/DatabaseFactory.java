package app.chat.requests;

import com.yandex.messaging.core.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory; each get() builds a new Database from the current AppDatabase.
 */
public final class DatabaseFactory implements Factory<Database> {
   private final Provider<AppDatabase> database;

   private DatabaseFactory(Provider<AppDatabase> database) {
      this.database = database;
   }

   public static DatabaseFactory create(Provider<AppDatabase> database) {
      return new DatabaseFactory(database);
   }

   public static Database newInstance(AppDatabase database) {
      return new Database(database);
   }

   @Override
   public Database get() {
      return newInstance(this.database.get());
   }
}
