/*
 * Dagger factory for TextMessageSender, built from a host resolver and a message send queue.
 * create stores both providers, and get resolves them and passes them to newInstance. Every get
 * returns a new sender.
 */
package com.yandex.messaging.internal;

import send.MessageSendQueue;
import messenger.hosts.HostResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextMessageSenderFactory implements Factory<TextMessageSender> {
  private final Provider<HostResolver> hostResolverProvider;
  private final Provider<MessageSendQueue> sendQueueProvider;

  private TextMessageSenderFactory(Provider<HostResolver> provider,
      Provider<MessageSendQueue> provider2) {
    this.hostResolverProvider = provider;
    this.sendQueueProvider = provider2;
  }

  public static TextMessageSenderFactory create(Provider<HostResolver> provider,
      Provider<MessageSendQueue> provider2) {

    return new TextMessageSenderFactory(provider, provider2);
  }

  public static TextMessageSender newInstance(HostResolver hostResolver, MessageSendQueue messageSendQueue) {
    // The sender's constructor is package-private, so this call only compiles because the factory
    // sits in the same package.
    return new TextMessageSender(hostResolver, messageSendQueue);
  }

  @Override
  public final TextMessageSender get() {
    return newInstance(hostResolverProvider.get(), sendQueueProvider.get());
  }
}
