/*
 * Dagger factory for ReaderViewModel, built from the compatibility monitor and the chat component
 * manager. The chat component manager is resolved eagerly on each get. The monitor is handed over
 * only as a lazy handle.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLazyHolderFactory implements Factory<ReaderViewModel> {
  private final Provider<BackendCompatibilityMonitor> monitorProvider;

  private final Provider<ChatComponentManager> chatComponentManagerProvider;

  private ChatLazyHolderFactory(Provider<BackendCompatibilityMonitor> provider,
      Provider<ChatComponentManager> provider2) {

    this.monitorProvider = provider;
    this.chatComponentManagerProvider = provider2;
  }

  public static ChatLazyHolderFactory create(Provider<BackendCompatibilityMonitor> provider,
      Provider<ChatComponentManager> provider2) {

    return new ChatLazyHolderFactory(provider, provider2);
  }

  public static ReaderViewModel newInstance(Lazy<BackendCompatibilityMonitor> lazy,
      ChatComponentManager chatComponentManager) {
    return new ReaderViewModel(lazy, chatComponentManager);
  }

  @Override
  public final ReaderViewModel get() {
    // DoubleCheck.lazy wraps the monitor provider so the monitor is not obtained until the view
    // model calls get, and then it is obtained only once per view model.
    return newInstance(DoubleCheck.lazy(monitorProvider), chatComponentManagerProvider.get());
  }
}
