/*
 * Produces a WelcomeRestApi from a Retrofit.Builder through AuthModule, which also supplies the
 * auth API and repository.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.WelcomeRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating WelcomeRestApi objects.
 */
public abstract class WelcomeRestApiProvider implements Factory {
  public static WelcomeRestApi provideWelcomeApi(AuthModule module, Retrofit.Builder builder) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideWelcomeApi(builder));
  }
}
