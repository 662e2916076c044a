/*
 * Builds a ViewingRepository by passing the ViewingStore and then the ComicbookRemoteStore to
 * ViewingModule.provideViewingRepository. checkNotNullFromProvides throws NullPointerException if
 * the module returns null, so no null is handed on.
 */
package app.di.modules;

import com.lanvivan.core.data.local.store.ViewingStore;
import com.lanvivan.core.data.remote.store.ComicbookRemoteStore;
import com.lanvivan.core.data.room.repository.ViewingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RoomRepositoryFactory implements Factory<ViewingRepository> {

    public static ViewingRepository provideRoomRepository(ViewingModule module, ViewingStore local, ComicbookRemoteStore remote) {
        ViewingRepository result = module.provideViewingRepository(local, remote);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
