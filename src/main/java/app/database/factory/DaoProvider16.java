/*
 * Dagger factory whose provide returns the AbstractItemSource that DatabaseModule.itemSource
 * builds from the Room database, and fails on null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.AbstractItemSource;

public abstract class DaoProvider16 implements Factory<AbstractItemSource> {
  public static AbstractItemSource provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.itemSource(database));
  }
}
