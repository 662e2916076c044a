/*
 * Provides the app.sync.reading ReadingDao through DatabaseModule.syncReadingDao, which is a
 * different type from the quote.dao ReadingDao; a null result throws NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.sync.reading.ReadingDao;

public abstract class DaoProvider15 implements Factory<ReadingDao> {
    public static ReadingDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.syncReadingDao(database));
    }
}
