/*
 * Supplies a ComicCardStoreLocal from ComicbookModule.provideComicCardLocalStore, given an
 * EntryDao. checkNotNullFromProvides throws NullPointerException on a null result.
 */
package app.di.modules;

import com.lanvivan.core.data.local.store.ComicCardStoreLocal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.EntryDao;

public abstract class LocalStoreFactory implements Factory<ComicCardStoreLocal> {

    public static ComicCardStoreLocal provideLocalStore(ComicbookModule module, EntryDao dao) {
        ComicCardStoreLocal result = module.provideComicCardLocalStore(dao);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
