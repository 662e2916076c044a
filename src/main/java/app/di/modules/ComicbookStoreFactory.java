/*
 * Supplies a ComicbookRemoteStore from ViewingModule, given a ComicbookRestApi.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
 * never see null.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.ComicbookRestApi;
import com.lanvivan.core.data.remote.store.ComicbookRemoteStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ComicbookStoreFactory implements Factory<ComicbookRemoteStore> {

    public static ComicbookRemoteStore provideComicbookStore(ViewingModule module, ComicbookRestApi api) {
        ComicbookRemoteStore result = module.provideComicbookRemoteStore(api);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
