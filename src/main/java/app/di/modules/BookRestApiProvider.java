/*
 * Builds a BookRestApi from a Retrofit.Builder through DataStoreModule's provideBookApi.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.BookRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating BookRestApi objects.
 */
public abstract class BookRestApiProvider implements Factory {
  public static BookRestApi provideBookApi(DataStoreModule module, Retrofit.Builder builder) {
    // If the module returns null, this throws NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(module.provideBookApi(builder));
  }
}
