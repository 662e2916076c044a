/*
 * Provides ItemQueryDao from DatabaseModule.itemQueryDao and the Room database; a null return
 * becomes a NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ItemQueryDao;

public abstract class DaoProvider22 implements Factory<ItemQueryDao> {
  public static ItemQueryDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.itemQueryDao(database));
  }
}
