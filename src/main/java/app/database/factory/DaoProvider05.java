/*
 * Static provide returns the RxSettingsBaseDao that DatabaseModule builds from the Room database,
 * and throws NullPointerException if that module method yields null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.RxSettingsBaseDao;

public abstract class DaoProvider05 implements Factory<RxSettingsBaseDao> {
  public static RxSettingsBaseDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.rxSettingsBaseDao(database));
  }
}
