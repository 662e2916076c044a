/*
 * Dagger factory that builds a RequestCallFactory from an OkHttp Call.Factory provider and a
 * FileCallFactory provider, returning a new instance on each get call.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.net.FileCallFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.Call;

public final class RequestCallFactoryProvider implements Factory<RequestCallFactory> {
  /**
   * Supplies the OkHttp factory that turns built requests into calls.
   */
  private final Provider<Call.Factory> callFactoryProvider;

  /**
   * Supplies the FileCallFactory that makes the initial request builder for each URL.
   */
  private final Provider<FileCallFactory> requestBuilderFactoryProvider;

  private RequestCallFactoryProvider(Provider<Call.Factory> callFactoryProvider,
      Provider<FileCallFactory> requestBuilderFactoryProvider) {
    this.callFactoryProvider = callFactoryProvider;
    this.requestBuilderFactoryProvider = requestBuilderFactoryProvider;
  }

  @Override
  public RequestCallFactory get() {
    // Resolves both providers anew on each call.
    return newInstance(callFactoryProvider.get(), requestBuilderFactoryProvider.get());
  }

  /**
   * Static entry point; the constructor is private.
   */
  public static RequestCallFactoryProvider create(
      Provider<Call.Factory> callFactoryProvider,
      Provider<FileCallFactory> requestBuilderFactoryProvider) {
    return new RequestCallFactoryProvider(callFactoryProvider, requestBuilderFactoryProvider);
  }

  /**
   * Builds directly from instances the caller already holds.
   */
  public static RequestCallFactory newInstance(Call.Factory callFactory, FileCallFactory requestBuilderFactory) {
    return new RequestCallFactory(callFactory, requestBuilderFactory);
  }
}
