/*
 * Supplies a DatabasesLocalStore that DatabaseFactory builds from the main Room database together
 * with the downloader database.
 */
package app.database.factory;

import com.lanvivan.core.data.downloader.DownloaderDatabase;
import com.lanvivan.database.LanvivanRoomDatabase;

import storage.DatabasesLocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CombinedDaoProvider implements Factory<DatabasesLocalStore> {
    public static DatabasesLocalStore provide(DatabaseFactory factory, LanvivanRoomDatabase database, DownloaderDatabase downloaderDatabase) {
        // Dagger's checkNotNullFromProvides throws NullPointerException when the factory returns
        // null, so a null store is never handed out.
        return Preconditions.checkNotNullFromProvides(factory.createDatabasesLocalStore(database, downloaderDatabase));
    }
}
