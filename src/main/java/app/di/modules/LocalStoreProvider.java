/*
 * Creates a ReadingLocalStore from a ReadingDaoBase through BookDataModule.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.ReadingDaoBase;

/**
 * A factory for creating ReadingLocalStore objects.
 */
public abstract class LocalStoreProvider implements Factory {
  public static com.lanvivan.core.data.local.store.ReadingLocalStore provideBookLocalStore(
      BookDataModule module, ReadingDaoBase readingDao) {
    // The module builds the store; a null result is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBookLocalStore(readingDao));
  }
}
