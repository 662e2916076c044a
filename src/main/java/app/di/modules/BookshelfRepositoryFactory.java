/*
 * Builds a BookshelfRepository by passing the BookshelfStoreLocal and then the PostRemoteStore to
 * the module. checkNotNullFromProvides throws NullPointerException if the module returns null, so
 * no null is handed on.
 */
package app.di.modules;

import com.lanvivan.core.data.local.store.BookshelfStoreLocal;
import com.lanvivan.core.data.remote.store.PostRemoteStore;
import com.lanvivan.core.data.room.repository.BookshelfRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BookshelfRepositoryFactory implements Factory<BookshelfRepository> {

    public static BookshelfRepository provideBookshelfRepository(BookshelvesModule module, BookshelfStoreLocal local, PostRemoteStore remoteStore) {
        BookshelfRepository result = module.provideBookshelfRepository(local, remoteStore);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
