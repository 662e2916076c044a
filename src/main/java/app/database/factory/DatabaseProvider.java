/*
 * Builds the LanvivanRoomDatabase through DatabaseFactory.createDatabase from an Android Context;
 * the DAO providers take this database as their input. A null result throws NullPointerException.
 */
package app.database.factory;

import android.content.Context;

import com.lanvivan.database.LanvivanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseProvider implements Factory<LanvivanRoomDatabase> {
    public static LanvivanRoomDatabase provide(DatabaseFactory factory, Context context) {
        return Preconditions.checkNotNullFromProvides(factory.createDatabase(context));
    }
}
