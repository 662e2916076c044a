/*
 * Dagger factory whose product is a ConnectionObservable, built from a UserComponentScheduler
 * drawn from its provider. create and newInstance give the provider-based and direct ways to build
 * it.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatBackendFactory implements Factory<ConnectionObservable> {
  private final Provider<UserComponentScheduler> userComponentSchedulerProvider;

  private ChatBackendFactory(Provider<UserComponentScheduler> userComponentSchedulerProvider) {
    this.userComponentSchedulerProvider = userComponentSchedulerProvider;
  }

  /**
   * Resolves the scheduler on every call and returns a new ConnectionObservable each time.
   */
  @Override
  public ConnectionObservable get() {
    return newInstance(userComponentSchedulerProvider.get());
  }

  public static ChatBackendFactory create(
      Provider<UserComponentScheduler> userComponentSchedulerProvider) {
    return new ChatBackendFactory(userComponentSchedulerProvider);
  }

  public static ConnectionObservable newInstance(UserComponentScheduler userComponentScheduler) {
    return new ConnectionObservable(userComponentScheduler);
  }
}
