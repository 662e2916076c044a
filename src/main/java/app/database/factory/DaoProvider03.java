/*
 * Supplies a BookDao by passing the Room database to DatabaseModule.bookDao, and fails with
 * NullPointerException on a null result.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import app.composite.BookDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoProvider03 implements Factory<BookDao> {
  public static BookDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.bookDao(database));
  }
}
