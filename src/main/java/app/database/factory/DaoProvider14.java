/*
 * Supplies the BookProgressDao from app.sync.reading by passing the Room database to
 * DatabaseModule; a null result is rejected with NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.sync.reading.BookProgressDao;

public abstract class DaoProvider14 implements Factory<BookProgressDao> {
    public static BookProgressDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.bookProgressDao(database));
    }
}
