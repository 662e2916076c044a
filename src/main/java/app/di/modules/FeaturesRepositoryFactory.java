/*
 * Builds a FeaturesRepository by passing the local store and then the remote store to the module.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, so no null
 * reaches the caller.
 */
package app.di.modules;

import com.lanvivan.core.data.local.store.FeaturesLocalStore;
import com.lanvivan.core.data.remote.store.FeaturesRemoteStore;
import com.lanvivan.core.data.repository.FeaturesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeaturesRepositoryFactory implements Factory<FeaturesRepository> {

    public static FeaturesRepository provideFeaturesRepository(
            FeaturesModule module,
            FeaturesLocalStore local,
            FeaturesRemoteStore remote
    ) {
        FeaturesRepository result = module.provideFeaturesRepository(local, remote);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
