/*
 * Builds a Channel from a Context and a Receiver, each taken from its own Provider at the moment
 * get is called. Nothing is cached here, so every get constructs a new Channel, and any sharing of
 * the Context or Receiver comes from the providers passed in.
 */
package com.yandex.passport.internal.provider.communication;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelFactory implements Factory<Channel> {
  private final Provider<Context> contextProvider;

  private final Provider<Receiver> receiverProvider;

  public ChannelFactory(Provider<Context> contextProvider, Provider<Receiver> receiverProvider) {
    this.contextProvider = contextProvider;
    this.receiverProvider = receiverProvider;
  }

  @Override
  public Channel get() {
    return newInstance(contextProvider.get(), receiverProvider.get());
  }

  public static ChannelFactory create(Provider<Context> contextProvider,
      Provider<Receiver> receiverProvider) {
    return new ChannelFactory(contextProvider, receiverProvider);
  }

  // Same construction for callers that already hold both dependencies, with no checks of its own.
  public static Channel newInstance(Context context, Receiver receiver) {
    return new Channel(context, receiver);
  }
}
