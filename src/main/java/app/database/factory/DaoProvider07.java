/*
 * Dagger factory for SerialProgressDao: provide forwards the Room database to
 * DatabaseModule.serialProgressDao and throws NullPointerException if null comes back.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.reading.SerialProgressDao;

public abstract class DaoProvider07 implements Factory<SerialProgressDao> {
    public static SerialProgressDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.serialProgressDao(database));
    }
}
