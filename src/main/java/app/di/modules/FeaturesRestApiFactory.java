/*
 * Creates a FeaturesRestApi through the module from a Retrofit.Builder. A null module result
 * throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.FeaturesRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class FeaturesRestApiFactory implements Factory<FeaturesRestApi> {

    public static FeaturesRestApi provideFeaturesRestApi(FeaturesModule module, Retrofit.Builder builder) {
        FeaturesRestApi result = module.provideFeaturesRestApi(builder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
