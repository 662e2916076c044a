/*
 * Passes an existing OkHttpClient.Builder and the timeout provider to ClientModule.INSTANCE to get
 * the logging builder, and rejects a null result through Dagger's Preconditions.
 */
package app.network;

import app.config.TimeoutConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class LoggingHttpClientFactory implements Factory {
  public static OkHttpClient.Builder provideLoggingHttpClient(
      TimeoutConfigProvider timeoutProvider, OkHttpClient.Builder client) {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.loggingHttpClient(timeoutProvider, client));
  }
}
