/*
 * Creates a LibraryCardStore from a PendingDao through DataStoreModule.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.PendingDao;

/**
 * A factory for creating LibraryCardStore objects.
 */
public abstract class EntityLocalStoreProvider implements Factory {
  public static com.lanvivan.core.data.local.store.LibraryCardStore provideLibraryCardLocalStore(
      DataStoreModule module, PendingDao dao) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(module.provideLibraryCardLocalStore(dao));
  }
}
