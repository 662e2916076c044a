/*
 * Dagger factory that provides ComicCardQueries from DatabaseModule and the Room database, and
 * throws NullPointerException if the module returns null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ComicCardQueries;

public abstract class DaoProvider29 implements Factory<ComicCardQueries> {
  public static ComicCardQueries provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.comicCardQueries(database));
  }
}
