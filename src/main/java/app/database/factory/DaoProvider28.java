/*
 * Static provide returns EntryDao from DatabaseModule.entryDao on the Room database, and fails
 * with NullPointerException when the result is null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.EntryDao;

public abstract class DaoProvider28 implements Factory<EntryDao> {
  public static EntryDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.entryDao(database));
  }
}
