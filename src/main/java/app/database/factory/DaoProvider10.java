/*
 * Static provide returns the AudioListeningDao that DatabaseModule gives for the Room database; a
 * null result raises NullPointerException through Dagger's preconditions.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import app.data.audio.AudioListeningDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoProvider10 implements Factory<AudioListeningDao> {
    public static AudioListeningDao provide(DatabaseModule instance, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.audioListeningDao(database));
    }
}
