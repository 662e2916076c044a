/*
 * Static provide returns the ComicbookImpressionDao that DatabaseModule builds for the Room
 * database, and turns a null result into a NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.impressions.ComicbookImpressionDao;

public abstract class DaoProvider31 implements Factory<ComicbookImpressionDao> {
  public static ComicbookImpressionDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.comicbookImpressionDao(database));
  }
}
