/*
 * Gets the cached OkHttpClient.Builder by passing the disk cache interceptor and timeout provider
 * to ClientModule.INSTANCE; Dagger's Preconditions throws NullPointerException if that call
 * returns null.
 */
package app.network;

import app.config.TimeoutConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.w_2;

public abstract class CachedHttpClientFactory implements Factory {
  public static OkHttpClient.Builder provideCachedHttpClient(w_2 diskCacheInterceptor,
      TimeoutConfigProvider timeoutProvider) {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.cachedHttpClient(diskCacheInterceptor, timeoutProvider));
  }
}
