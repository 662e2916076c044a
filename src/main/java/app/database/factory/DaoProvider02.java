/*
 * Static provide gets a ReadingDaoBase from DatabaseModule for the given Room database; if the
 * module returns null, it throws NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ReadingDaoBase;

public abstract class DaoProvider02 implements Factory<ReadingDaoBase> {
  public static ReadingDaoBase provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.readingDaoBase(database));
  }
}
