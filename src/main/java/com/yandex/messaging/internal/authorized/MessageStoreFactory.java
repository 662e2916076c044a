/*
 * Dagger factory that builds a new XivaSecretProvider on each get, resolving all three providers
 * and passing their values to the constructor in a fixed order.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.net.ApiCallFactory;
import com.yandex.messaging.internal.net.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageStoreFactory implements Factory<XivaSecretProvider> {
  /**
   * Provides the AuthorizedRequestSender, which is the first constructor argument.
   */
  private final Provider<AuthorizedRequestSender> storageProvider;

  /**
   * Provides the ApiCallFactory, which is the second constructor argument.
   */
  private final Provider<ApiCallFactory> clientProvider;

  /**
   * Provides the DeviceInfoProvider, which is the third constructor argument.
   */
  private final Provider<DeviceInfoProvider> stateProvider;

  private MessageStoreFactory(
      Provider<AuthorizedRequestSender> storageProvider,
      Provider<ApiCallFactory> clientProvider,
      Provider<DeviceInfoProvider> stateProvider) {
    this.storageProvider = storageProvider;
    this.clientProvider = clientProvider;
    this.stateProvider = stateProvider;
  }

  public static MessageStoreFactory create(
      Provider<AuthorizedRequestSender> storageProvider,
      Provider<ApiCallFactory> clientProvider,
      Provider<DeviceInfoProvider> stateProvider) {
    return new MessageStoreFactory(storageProvider, clientProvider, stateProvider);
  }

  public static XivaSecretProvider newInstance(
      AuthorizedRequestSender authorizedRequestSender,
      ApiCallFactory apiCallFactory,
      DeviceInfoProvider deviceInfoProvider) {
    return new XivaSecretProvider(
        authorizedRequestSender, apiCallFactory, deviceInfoProvider);
  }

  @Override
  public XivaSecretProvider get() {
    // All three providers are resolved on every call; nothing is cached by this factory.
    return newInstance(storageProvider.get(), clientProvider.get(), stateProvider.get());
  }
}
