/*
 * Creates an ImpressionRestApi through the module from a Retrofit.Builder. A null module result
 * throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.ImpressionRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class ImpressionRestApiFactory implements Factory<ImpressionRestApi> {

    public static ImpressionRestApi provideImpressionRestApi(ImpressionModule module, Retrofit.Builder builder) {
        ImpressionRestApi result = module.provideImpressionRestApi(builder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
