/*
 * Dagger-style factory that resolves the ChatComponentManager provider on each get and builds a
 * new TimelineLoader with it through newInstance, which can also be called directly when a manager
 * is at hand.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineLoaderFactory implements Factory<TimelineLoader> {
  private final Provider<ChatComponentManager> provider;

  private TimelineLoaderFactory(Provider<ChatComponentManager> provider) {
    this.provider = provider;
  }

  public static TimelineLoaderFactory create(Provider<ChatComponentManager> provider) {
    return new TimelineLoaderFactory(provider);
  }

  public static TimelineLoader newInstance(ChatComponentManager chat) {
    return new TimelineLoader(chat);
  }

  @Override
  public TimelineLoader get() {
    return newInstance(provider.get());
  }
}
