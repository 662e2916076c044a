/*
 * Gets an OkHttpClient.Builder from ClientModule.INSTANCE, built from the ConnectivityManager, the
 * disk cache, memory chain and info interceptors, and the timeout provider; Dagger's Preconditions
 * throws NullPointerException if the module returns null.
 */
package app.network;

import android.net.ConnectivityManager;

import app.config.TimeoutConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.w_2;

public abstract class ConnectivityHttpClientFactory implements Factory {
  public static OkHttpClient.Builder provideConnectivityHttpClient(ConnectivityManager cm,
      w_2 diskCacheInterceptor, w_2 memoryChainInterceptor, w_2 infoInterceptor,
      TimeoutConfigProvider timeoutProvider) {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.connectivityHttpClient(cm, diskCacheInterceptor, memoryChainInterceptor, infoInterceptor, timeoutProvider));
  }
}
