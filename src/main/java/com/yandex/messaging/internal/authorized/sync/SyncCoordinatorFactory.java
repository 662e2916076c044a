/*
 * Builds WhoamiSync from CoroutineDispatchers, a network dependency held as Lazy, and
 * UserCredentials2. get() resolves the dispatchers and credentials immediately, wraps the untyped
 * network provider in DoubleCheck.lazy, and returns a new WhoamiSync from newInstance on every
 * call.
 */
package com.yandex.messaging.internal.authorized.sync;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.UserCredentials2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncCoordinatorFactory implements Factory<WhoamiSync> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Raw provider; the network dependency is reached only through the Lazy made in get(), which
   * calls this provider at most once per WhoamiSync.
   */
  private final Provider networkProvider;

  private final Provider<UserCredentials2> credentialsProvider;

  private SyncCoordinatorFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider networkProvider, Provider<UserCredentials2> credentialsProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.networkProvider = networkProvider;
    this.credentialsProvider = credentialsProvider;
  }

  public static SyncCoordinatorFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider networkProvider, Provider<UserCredentials2> credentialsProvider) {
    return new SyncCoordinatorFactory(dispatchersProvider, networkProvider, credentialsProvider);
  }

  public static WhoamiSync newInstance(CoroutineDispatchers dispatchers, Lazy network,
      UserCredentials2 credentials) {
    return new WhoamiSync(dispatchers, network, credentials);
  }

  @Override
  public WhoamiSync get() {
    return newInstance(dispatchersProvider.get(), DoubleCheck.lazy(networkProvider), credentialsProvider.get());
  }
}
