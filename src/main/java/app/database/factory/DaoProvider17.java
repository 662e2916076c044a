/*
 * Static provide supplies ComicProgressDao from DatabaseModule and the Room database, and throws
 * NullPointerException when the module gives null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import app.comics.ComicProgressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoProvider17 implements Factory<ComicProgressDao> {
    public static ComicProgressDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.comicProgressDao(database));
    }
}
