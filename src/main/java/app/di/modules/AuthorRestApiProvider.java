/*
 * Produces an AuthorRestApi from a Retrofit.Builder via AuthorModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.AuthorRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating AuthorRestApi objects.
 */
public abstract class AuthorRestApiProvider implements Factory {
  public static AuthorRestApi provideAuthorApi(AuthorModule module, Retrofit.Builder builder) {
    // A null result from provideAuthorApi raises NullPointerException here rather than propagating
    // to the caller.
    return Preconditions.checkNotNullFromProvides(module.provideAuthorApi(builder));
  }
}
