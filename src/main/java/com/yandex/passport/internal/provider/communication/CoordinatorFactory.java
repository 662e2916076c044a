/*
 * Builds CommunicationSource objects from a Channel and a Helper, both fetched from their
 * providers on each get call. A new CommunicationSource is constructed every time, so any reuse
 * depends on how the caller scopes this factory.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoordinatorFactory implements Factory<CommunicationSource> {
  private final Provider<Channel> channelProvider;

  private final Provider<Helper> helperProvider;

  public CoordinatorFactory(Provider<Channel> channelProvider, Provider<Helper> helperProvider) {
    this.channelProvider = channelProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public CommunicationSource get() {
    return newInstance(channelProvider.get(), helperProvider.get());
  }

  public static CoordinatorFactory create(Provider<Channel> channelProvider,
      Provider<Helper> helperProvider) {
    return new CoordinatorFactory(channelProvider, helperProvider);
  }

  public static CommunicationSource newInstance(Channel channel, Helper helper) {
    return new CommunicationSource(channel, helper);
  }
}
