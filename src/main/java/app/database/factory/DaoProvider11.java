/*
 * Dagger factory for AudioProgressDao, which it gets from DatabaseModule using the Room database
 * and checks for null before returning it.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import app.data.audio.AudioProgressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoProvider11 implements Factory<AudioProgressDao> {
    public static AudioProgressDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.audioProgressDao(database));
    }
}
