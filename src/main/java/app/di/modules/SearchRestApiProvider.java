/*
 * Produces a SearchRestApi from a Retrofit.Builder through SearchModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.SearchRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating SearchRestApi objects.
 */
public abstract class SearchRestApiProvider implements Factory {
  public static SearchRestApi provideSearchApi(SearchModule module, Retrofit.Builder builder) {
    // Throws NullPointerException if provideSearchApi returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSearchApi(builder));
  }
}
