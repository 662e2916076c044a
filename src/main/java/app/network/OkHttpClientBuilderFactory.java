/*
 * Has the given NetworkModule build an OkHttpClient.Builder from a base builder, the logging
 * interceptor and the AgeRestrictionHeaderManager, and throws NullPointerException if the module
 * returns null.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import headers.AgeRestrictionHeaderManager;

import okhttp3.OkHttpClient;
import okhttp3.w_2;

public abstract class OkHttpClientBuilderFactory implements Factory {
  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule module,
      OkHttpClient.Builder builder, w_2 logging,
      AgeRestrictionHeaderManager headerManager) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClientBuilder(builder, logging, headerManager));
  }
}
