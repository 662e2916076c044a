/*
 * Supplies ImpressionDao3 by passing the Room database to DatabaseModule.impressionDao3, and
 * rejects null with NullPointerException through Dagger's preconditions.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.impressions.ImpressionDao3;

public abstract class DaoProvider32 implements Factory<ImpressionDao3> {
    public static ImpressionDao3 provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.impressionDao3(database));
    }
}
