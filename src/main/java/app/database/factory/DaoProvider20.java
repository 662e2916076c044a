/*
 * Dagger factory for ListeningDaoBase: provide calls DatabaseModule.listeningDaoBase on the Room
 * database and rejects a null result with NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ListeningDaoBase;

public abstract class DaoProvider20 implements Factory<ListeningDaoBase> {
  public static ListeningDaoBase provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.listeningDaoBase(database));
  }
}
