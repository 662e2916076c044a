/*
 * Provides ComicViewingDao through DatabaseModule.comicViewingDao with the Room database;
 * checkNotNullFromProvides stops a null value from being injected.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import app.comics.ComicViewingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoProvider18 implements Factory<ComicViewingDao> {
    public static ComicViewingDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.comicViewingDao(database));
    }
}
