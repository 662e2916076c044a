/*
 * Static provide returns the ContentDao that DatabaseModule creates for the Room database, and
 * throws NullPointerException if it is null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ContentDao;

public abstract class DaoProvider21 implements Factory<ContentDao> {
  public static ContentDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.contentDao(database));
  }
}
