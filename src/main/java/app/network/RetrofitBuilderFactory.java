/*
 * Has the given NetworkModule combine an OkHttpClient.Builder and a Gson into a base
 * Retrofit.Builder, rejecting a null result through Dagger's Preconditions.
 */
package app.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitBuilderFactory implements Factory {
  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule module,
      OkHttpClient.Builder builder, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideBaseRetrofitBuilder(builder, gson));
  }
}
