/*
 * Creates a CommonRestApi through CommonModule from a Retrofit.Builder. A null module result
 * throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.CommonRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class CommonRestApiFactory implements Factory<CommonRestApi> {

    public static CommonRestApi provideCommonRestApi(CommonModule module, Retrofit.Builder builder) {
        CommonRestApi result = module.provideCommonRestApi(builder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
