/*
 * Creates a MixedBooksRestApi through the module from a Retrofit.Builder. A null module result
 * throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.MixedBooksRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class MixedBooksRestApiFactory implements Factory<MixedBooksRestApi> {

    public static MixedBooksRestApi provideMixedBooksRestApi(MixedBooksModule module, Retrofit.Builder builder) {
        MixedBooksRestApi result = module.provideMixedBooksRestApi(builder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
