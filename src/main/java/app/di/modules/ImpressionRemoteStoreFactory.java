/*
 * Supplies an ImpressionStoreRemote that the module builds over an ImpressionRestApi.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.ImpressionRestApi;
import com.lanvivan.core.data.remote.store.ImpressionStoreRemote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ImpressionRemoteStoreFactory implements Factory<ImpressionStoreRemote> {

    public static ImpressionStoreRemote provideImpressionRemoteStore(ImpressionModule module, ImpressionRestApi api) {
        ImpressionStoreRemote result = module.provideImpressionRemoteStore(api);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
