/*
 * Passes a base Retrofit.Builder to ClientModule.INSTANCE.retrofitConfig and throws
 * NullPointerException if the derived builder is null.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class RetrofitConfigFactory implements Factory {
  public static Retrofit.Builder provideRetrofitConfig(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.retrofitConfig(retrofitBuilder));
  }
}
