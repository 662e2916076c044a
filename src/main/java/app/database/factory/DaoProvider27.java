/*
 * Supplies SyncStateDao by asking DatabaseModule for it with the Room database, and rejects a null
 * module result with NullPointerException.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.SyncStateDao;

public abstract class DaoProvider27 implements Factory<SyncStateDao> {
    public static SyncStateDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.syncStateDao(database));
    }
}
