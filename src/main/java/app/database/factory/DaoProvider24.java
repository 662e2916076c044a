/*
 * Dagger factory for the quote.dao ListeningDao, which it gets from DatabaseModule.listeningDao on
 * the Room database and checks for null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ListeningDao;

public abstract class DaoProvider24 implements Factory<ListeningDao> {
  public static ListeningDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.listeningDao(database));
  }
}
