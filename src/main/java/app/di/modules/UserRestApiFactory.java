/*
 * Creates a UserRestApi through UserModule from a Retrofit.Builder. A null result throws
 * NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.UserRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class UserRestApiFactory implements Factory<UserRestApi> {

    public static UserRestApi provideUserRestApi(UserModule module, Retrofit.Builder builder) {
        UserRestApi result = module.provideUserRestApi(builder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
