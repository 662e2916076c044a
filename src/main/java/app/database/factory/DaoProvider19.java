/*
 * Supplies InitUuidMigrationDao by passing the Room database to DatabaseModule; a null module
 * result raises NullPointerException instead of being returned.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.InitUuidMigrationDao;

public abstract class DaoProvider19 implements Factory<InitUuidMigrationDao> {
  public static InitUuidMigrationDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.initUuidMigrationDao(database));
  }
}
