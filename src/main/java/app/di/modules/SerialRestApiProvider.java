/*
 * Produces a SerialRestApi from a Retrofit.Builder through SerialModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.SerialRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating SerialRestApi objects.
 */
public abstract class SerialRestApiProvider implements Factory {
  public static SerialRestApi provideSerialApi(SerialModule module, Retrofit.Builder builder) {
    // If the module returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSerialApi(builder));
  }
}
