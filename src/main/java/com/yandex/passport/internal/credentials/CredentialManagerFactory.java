/*
 * Dagger factory that builds a ClientCredentialsRepository from one PassportPropertiesImpl
 * provider. get fetches the properties on each call and passes them to newInstance. create wraps
 * the provider, and newInstance builds directly from ready properties. No repository is cached
 * here.
 */
package com.yandex.passport.internal.credentials;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialManagerFactory implements Factory<ClientCredentialsRepository> {
  private final Provider<PassportPropertiesImpl> propertiesProvider;

  public CredentialManagerFactory(Provider<PassportPropertiesImpl> propertiesProvider) {
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public ClientCredentialsRepository get() {
    // Properties are read from the provider at each get call, not once when the factory is
    // created.
    return newInstance(propertiesProvider.get());
  }

  public static CredentialManagerFactory create(
      Provider<PassportPropertiesImpl> propertiesProvider) {
    return new CredentialManagerFactory(propertiesProvider);
  }

  public static ClientCredentialsRepository newInstance(PassportPropertiesImpl properties) {
    return new ClientCredentialsRepository(properties);
  }
}
