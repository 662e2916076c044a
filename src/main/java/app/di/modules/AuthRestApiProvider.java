/*
 * Produces an AuthRestApi from a Retrofit.Builder via AuthModule's provideAuthApi.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.AuthRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating AuthRestApi objects.
 */
public abstract class AuthRestApiProvider implements Factory {
  public static AuthRestApi provideAuthApi(AuthModule module, Retrofit.Builder builder) {
    // Throws NullPointerException if the module yields null; otherwise the module's object is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(module.provideAuthApi(builder));
  }
}
