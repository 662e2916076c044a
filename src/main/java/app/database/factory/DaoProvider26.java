/*
 * Provides the quote.dao ReadingDao through DatabaseModule.readingDao, apart from the sync
 * ReadingDao provider; a null result throws NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ReadingDao;

public abstract class DaoProvider26 implements Factory<ReadingDao> {
  public static ReadingDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.readingDao(database));
  }
}
