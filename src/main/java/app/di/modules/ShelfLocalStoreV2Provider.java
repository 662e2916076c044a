/*
 * Creates a BookshelfStoreLocal from a SyncStateDao through BookshelvesModule.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.SyncStateDao;

/**
 * A factory for creating BookshelfStoreLocal objects.
 */
public abstract class ShelfLocalStoreV2Provider implements Factory {
  public static com.lanvivan.core.data.local.store.BookshelfStoreLocal provideBookshelfLocalStore(
      BookshelvesModule module, SyncStateDao syncDao) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideBookshelfLocalStore(syncDao));
  }
}
