/*
 * Static provide returns ContentQueriesBase from DatabaseModule for the Room database, and turns a
 * null module result into a NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ContentQueriesBase;

public abstract class DaoProvider13 implements Factory<ContentQueriesBase> {
  public static ContentQueriesBase provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.contentQueriesBase(database));
  }
}
