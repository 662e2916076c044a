/*
 * Dagger factory for ConnectionStatusSource, built from a user component scheduler, connection
 * timings and coroutine dispatchers. create stores the three providers, and newInstance forwards
 * already-resolved values straight to the constructor. The factory keeps no instance, so each get
 * creates a separate source.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatEventsSourceFactory implements Factory<ConnectionStatusSource> {
  private final Provider<UserComponentScheduler> schedulerProvider;
  private final Provider<ConnectionTimings> connectionTimingsProvider;
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatEventsSourceFactory(Provider<UserComponentScheduler> provider,
      Provider<ConnectionTimings> provider2, Provider<CoroutineDispatchers> provider3) {

    this.schedulerProvider = provider;
    this.connectionTimingsProvider = provider2;
    this.dispatchersProvider = provider3;
  }

  public static ChatEventsSourceFactory create(Provider<UserComponentScheduler> provider,
      Provider<ConnectionTimings> provider2, Provider<CoroutineDispatchers> provider3) {

    return new ChatEventsSourceFactory(provider, provider2, provider3);
  }

  public static ConnectionStatusSource newInstance(UserComponentScheduler userComponentScheduler,
      ConnectionTimings connectionTimings, CoroutineDispatchers coroutineDispatchers) {

    return new ConnectionStatusSource(userComponentScheduler, connectionTimings, coroutineDispatchers);
  }

  @Override
  public final ConnectionStatusSource get() {
    // Each provider is queried on every call, in the order the constructor expects: scheduler,
    // then timings, then dispatchers. Whether those dependencies are shared depends on the
    // providers, not on this factory.
    return newInstance(schedulerProvider.get(), connectionTimingsProvider.get(), dispatchersProvider.get());
  }
}
