/*
 * Supplies AudiobookImpressionDao by passing the Room database to DatabaseModule;
 * checkNotNullFromProvides throws NullPointerException if the result is null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.impressions.AudiobookImpressionDao;

public abstract class DaoProvider23 implements Factory<AudiobookImpressionDao> {
    public static AudiobookImpressionDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.audiobookImpressionDao(database));
    }
}
