/*
 * Creates an ActivityRestApi through the module from a Retrofit.Builder. A null module result
 * throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.ActivityRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class ActivityRestApiFactory implements Factory<ActivityRestApi> {

    public static ActivityRestApi provideActivityRestApi(ActivityModule module, Retrofit.Builder builder) {
        ActivityRestApi result = module.provideActivityRestApi(builder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
