/*
 * Builds a Service2 around a Client pulled from the given provider on each get. In
 * DaggerCommunicationComponent that provider is memoised, so every Service2 made there shares its
 * Client with the Handler2, while this factory caches nothing.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceFactory implements Factory<Service2> {
  private final Provider<Client> clientProvider;

  public ServiceFactory(Provider<Client> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Service2 get() {
    return newInstance(clientProvider.get());
  }

  public static ServiceFactory create(Provider<Client> clientProvider) {
    return new ServiceFactory(clientProvider);
  }

  public static Service2 newInstance(Client client) {
    return new Service2(client);
  }
}
