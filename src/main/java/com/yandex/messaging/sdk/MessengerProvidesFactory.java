/*
 * Dagger factory returning the MessageListener that a MessengerSdkModule exposes through
 * getPushDelegate; unlike the sibling factories it holds the module itself rather than a Provider.
 */
package com.yandex.messaging.sdk;

import com.yandex.messaging.MessageListener;

import dagger.internal.Factory;

public final class MessengerProvidesFactory implements Factory<MessageListener> {
  private final MessengerSdkModule componentProvider;

  private MessengerProvidesFactory(MessengerSdkModule componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public MessageListener get() {
    return provideMessenger(componentProvider);
  }

  public static MessengerProvidesFactory create(MessengerSdkModule componentProvider) {
    return new MessengerProvidesFactory(componentProvider);
  }

  public static MessageListener provideMessenger(MessengerSdkModule componentProvider) {
    // No null check is applied here, so a null delegate would be passed on as is.
    return componentProvider.getPushDelegate();
  }
}
