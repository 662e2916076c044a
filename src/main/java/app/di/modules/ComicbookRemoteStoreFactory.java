/*
 * Supplies a ComicCardRemoteStore from ComicbookModule.provideComicCardRemoteStore, given a
 * ComicbookRestApi. A null module result throws NullPointerException from checkNotNullFromProvides
 * instead of being returned.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.ComicbookRestApi;
import com.lanvivan.core.data.remote.store.ComicCardRemoteStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ComicbookRemoteStoreFactory implements Factory<ComicCardRemoteStore> {

    public static ComicCardRemoteStore provideComicbookRemoteStore(ComicbookModule module, ComicbookRestApi restApi) {
        ComicCardRemoteStore result = module.provideComicCardRemoteStore(restApi);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
