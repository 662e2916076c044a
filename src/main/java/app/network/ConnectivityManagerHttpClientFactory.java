/*
 * Gets an OkHttpClient.Builder from ClientModule.INSTANCE using only the ConnectivityManager, and
 * rejects a null result through Dagger's Preconditions.
 */
package app.network;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class ConnectivityManagerHttpClientFactory implements Factory {
  public static OkHttpClient.Builder provideConnectivityHttpClient(ConnectivityManager cm) {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.connectivityManagerHttpClient(cm));
  }
}
