/*
 * Provides ResourceDao by calling DatabaseModule.resourceDao on the Room database;
 * checkNotNullFromProvides throws if the module returns null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ResourceDao;

public abstract class DaoProvider12 implements Factory<ResourceDao> {
  public static ResourceDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.resourceDao(database));
  }
}
