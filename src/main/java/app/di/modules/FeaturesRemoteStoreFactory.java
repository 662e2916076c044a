/*
 * Supplies a FeaturesRemoteStore that the module builds over a FeaturesRestApi.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
 * never receive null.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.FeaturesRestApi;
import com.lanvivan.core.data.remote.store.FeaturesRemoteStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeaturesRemoteStoreFactory implements Factory<FeaturesRemoteStore> {

    public static FeaturesRemoteStore provideFeaturesRemoteStore(FeaturesModule module, FeaturesRestApi restApi) {
        FeaturesRemoteStore result = module.provideFeaturesRemoteStore(restApi);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
