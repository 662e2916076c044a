/*
 * Supplies a MixedBooksRemoteStore that the module builds over a MixedBooksRestApi.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, so no null is
 * returned.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.MixedBooksRestApi;
import com.lanvivan.core.data.remote.store.MixedBooksRemoteStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MixedBooksRemoteStoreFactory implements Factory<MixedBooksRemoteStore> {

    public static MixedBooksRemoteStore provideMixedBooksRemoteStore(MixedBooksModule module, MixedBooksRestApi restApi) {
        MixedBooksRemoteStore result = module.provideMixedBooksRemoteStore(restApi);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
