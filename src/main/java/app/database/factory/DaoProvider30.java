/*
 * Provides MigrationDao through DatabaseModule.migrationDao with the Room database;
 * checkNotNullFromProvides keeps a null value from being handed out.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.MigrationDao;

public abstract class DaoProvider30 implements Factory<MigrationDao> {
  public static MigrationDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.migrationDao(database));
  }
}
