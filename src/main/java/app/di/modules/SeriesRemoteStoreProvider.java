/*
 * Wraps a SeriesRestApi into a SeriesRemoteStore through SeriesModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.SeriesRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating SeriesRemoteStore objects.
 */
public abstract class SeriesRemoteStoreProvider implements Factory {
  public static com.lanvivan.core.data.remote.store.SeriesRemoteStore provideSeriesRemoteStore(
      SeriesModule module, SeriesRestApi api) {
    // Dagger's check throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideSeriesRemoteStore(api));
  }
}
