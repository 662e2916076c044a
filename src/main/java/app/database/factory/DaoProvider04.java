/*
 * Dagger factory for SynthesisSettingsBaseDao: provide passes the Room database to DatabaseModule
 * and rejects a null result through checkNotNullFromProvides.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.SynthesisSettingsBaseDao;

public abstract class DaoProvider04 implements Factory<SynthesisSettingsBaseDao> {
  public static SynthesisSettingsBaseDao provide(DatabaseModule instance,
      LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.synthesisSettingsBaseDao(database));
  }
}
