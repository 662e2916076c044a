/*
 * Static provide returns BookImpressionDao from DatabaseModule for the Room database; Dagger's
 * precondition check throws if that value is null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.impressions.BookImpressionDao;

public abstract class DaoProvider25 implements Factory<BookImpressionDao> {
    public static BookImpressionDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.bookImpressionDao(database));
    }
}
