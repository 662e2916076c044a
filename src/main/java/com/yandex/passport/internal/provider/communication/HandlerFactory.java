/*
 * Builds a Handler2 around a Client pulled from the given provider on each get. In
 * DaggerCommunicationComponent that provider is memoised, so every Handler2 made there shares one
 * Client, while this factory itself caches nothing.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HandlerFactory implements Factory<Handler2> {
  private final Provider<Client> clientProvider;

  public HandlerFactory(Provider<Client> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Handler2 get() {
    return newInstance(clientProvider.get());
  }

  public static HandlerFactory create(Provider<Client> clientProvider) {
    return new HandlerFactory(clientProvider);
  }

  public static Handler2 newInstance(Client client) {
    return new Handler2(client);
  }
}
