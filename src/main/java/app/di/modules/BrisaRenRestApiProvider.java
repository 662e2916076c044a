/*
 * Produces a BrisaRenRestApi from a Retrofit.Builder through BrisaRenModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.BrisaRenRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating BrisaRenRestApi objects.
 */
public abstract class BrisaRenRestApiProvider implements Factory {
  public static BrisaRenRestApi provideBrisaRenApi(BrisaRenModule module,
      Retrofit.Builder builder) {
    // A null from provideBrisaRenApi makes this throw NullPointerException rather than return.
    return Preconditions.checkNotNullFromProvides(module.provideBrisaRenApi(builder));
  }
}
