/*
 * Supplies a WatchStatusRemoteStore that WatchStatusModule builds over a WatchStatusRestApi.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.WatchStatusRestApi;
import com.lanvivan.core.data.remote.store.WatchStatusRemoteStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WatchStatusRemoteStoreFactory implements Factory<WatchStatusRemoteStore> {

    public static WatchStatusRemoteStore provideWatchStatusRemoteStore(WatchStatusModule module, WatchStatusRestApi restApi) {
        WatchStatusRemoteStore result = module.provideWatchStatusRemoteStore(restApi);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
