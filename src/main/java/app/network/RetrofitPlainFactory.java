/*
 * Passes a base Retrofit.Builder to ClientModule.INSTANCE.retrofitPlain and throws
 * NullPointerException if the derived builder is null.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class RetrofitPlainFactory implements Factory {
  public static Retrofit.Builder provideRetrofitPlain(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.retrofitPlain(retrofitBuilder));
  }
}
