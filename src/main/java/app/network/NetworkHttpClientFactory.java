/*
 * Gets an OkHttpClient.Builder from ClientModule.INSTANCE using the ConnectivityManager, the
 * network cache and info interceptors, and the timeout provider; Dagger's Preconditions throws
 * NullPointerException if the module returns null.
 */
package app.network;

import android.net.ConnectivityManager;

import app.config.TimeoutConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.w_2;

public abstract class NetworkHttpClientFactory implements Factory {
  public static OkHttpClient.Builder provideNetworkHttpClient(ConnectivityManager cm,
      w_2 networkCacheInterceptor, w_2 infoInterceptor, TimeoutConfigProvider timeoutProvider) {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.networkHttpClient(cm, networkCacheInterceptor, infoInterceptor, timeoutProvider));
  }
}
