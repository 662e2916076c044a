/*
 * Combines a ReadingLocalStore and a BookStore into a ReadingRepository through BookDataModule.
 */
package app.di.modules;

import com.lanvivan.core.data.room.repository.ReadingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvivan.core.data.local.store.ReadingLocalStore;
import com.lanvivan.core.data.remote.store.BookStore;

/**
 * A factory for creating ReadingRepository objects.
 */
public abstract class RoomRepositoryProvider implements Factory {
  public static ReadingRepository provideReadingRepository(BookDataModule module,
      ReadingLocalStore localStore, BookStore remoteStore) {
    // Delegates to the module's provideBookRepository, passing the local store first and the
    // remote store second. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideBookRepository(localStore, remoteStore));
  }
}
