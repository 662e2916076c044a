/*
 * Produces a SeriesRestApi from a Retrofit.Builder through SeriesModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.SeriesRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating SeriesRestApi objects.
 */
public abstract class SeriesRestApiProvider implements Factory {
  public static SeriesRestApi provideSeriesApi(SeriesModule module, Retrofit.Builder builder) {
    // A null from provideSeriesApi becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSeriesApi(builder));
  }
}
