/*
 * Dagger factory whose static provide asks DatabaseModule for a ListeningQueryBase built from the
 * Room database, and rejects a null result with NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ListeningQueryBase;

public abstract class DaoProvider01 implements Factory<ListeningQueryBase> {
  public static ListeningQueryBase provide(DatabaseModule instance,
      LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.listeningQueryBase(database));
  }
}
