/*
 * Creates a WatchStatusRestApi through WatchStatusModule from a Retrofit.Builder. A null module
 * result throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.WatchStatusRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class WatchStatusRestApiFactory implements Factory<WatchStatusRestApi> {

    public static WatchStatusRestApi provideWatchStatusRestApi(WatchStatusModule module, Retrofit.Builder retrofitBuilder) {
        WatchStatusRestApi result = module.provideWatchStatusRestApi(retrofitBuilder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
