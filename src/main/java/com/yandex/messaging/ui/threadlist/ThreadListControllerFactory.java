/*
 * Builds a new ChatOpenAction on every get(), wrapping the ChatRefresher that the provider returns
 * at that moment. The constructor is private, so create is the only way to build this factory.
 */
package com.yandex.messaging.ui.threadlist;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThreadListControllerFactory implements Factory<ChatOpenAction> {
  private final Provider<ChatRefresher> fragmentProvider;

  private ThreadListControllerFactory(Provider<ChatRefresher> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ChatOpenAction get() {
    return newInstance(fragmentProvider.get());
  }

  public static ThreadListControllerFactory create(Provider<ChatRefresher> fragmentProvider) {
    return new ThreadListControllerFactory(fragmentProvider);
  }

  public static ChatOpenAction newInstance(ChatRefresher fragment) {
    return new ChatOpenAction(fragment);
  }
}
