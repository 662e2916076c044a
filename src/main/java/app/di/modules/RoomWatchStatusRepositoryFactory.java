/*
 * Builds a WatchStatusRepositoryImpl by passing the local WatchStatusStore and then the
 * WatchStatusRemoteStore to WatchStatusModule. checkNotNullFromProvides throws
 * NullPointerException if the module returns null, so callers never receive null.
 */
package app.di.modules;

import com.lanvivan.core.data.local.store.WatchStatusStore;
import com.lanvivan.core.data.remote.store.WatchStatusRemoteStore;
import com.lanvivan.core.data.room.repository.WatchStatusRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RoomWatchStatusRepositoryFactory implements Factory<WatchStatusRepositoryImpl> {

    public static WatchStatusRepositoryImpl provideWatchStatusRepository(
            WatchStatusModule module,
            WatchStatusStore local,
            WatchStatusRemoteStore remote
    ) {
        WatchStatusRepositoryImpl result = module.provideWatchStatusRepository(local, remote);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
