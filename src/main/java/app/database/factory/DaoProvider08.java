/*
 * Supplies SerialReadingDao through DatabaseModule.serialReadingDao on the Room database; a null
 * return fails at once with NullPointerException instead of being injected.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.reading.SerialReadingDao;

public abstract class DaoProvider08 implements Factory<SerialReadingDao> {
    public static SerialReadingDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.serialReadingDao(database));
    }
}
