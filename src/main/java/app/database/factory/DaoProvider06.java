/*
 * Provides WatchStatusDao from DatabaseModule and the Room database; checkNotNullFromProvides
 * turns a null module result into a NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.WatchStatusDao;

public abstract class DaoProvider06 implements Factory<WatchStatusDao> {
  public static WatchStatusDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.watchStatusDao(database));
  }
}
