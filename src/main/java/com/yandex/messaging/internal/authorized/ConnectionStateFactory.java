/*
 * Builds a new UserComponentScheduler on every get call. create only stores the providers.
 * newInstance is the direct constructor path for callers that already hold Lazy values.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for UserComponentScheduler; the logic looper and the component manager are lazy, so neither is built until
 * the scheduler uses it.
 */
public final class ConnectionStateFactory implements Factory<UserComponentScheduler> {
  /**
   * Supplies the Looper. get wraps it with DoubleCheck.lazy, which resolves the provider on first
   * use and then keeps that value.
   */
  private final Provider<Looper> lazyProvider;

  private final Provider<UserComponentManager> secondLazyProvider;

  /**
   * Resolved immediately in get, unlike the other two providers, so each scheduler receives the
   * scope that exists when it is built.
   */
  private final Provider<ProfileCoroutineScope> profileProvider;

  private ConnectionStateFactory(
      Provider<Looper> lazyProvider,
      Provider<UserComponentManager> secondLazyProvider,
      Provider<ProfileCoroutineScope> profileProvider) {
    this.lazyProvider = lazyProvider;
    this.secondLazyProvider = secondLazyProvider;
    this.profileProvider = profileProvider;
  }

  public static ConnectionStateFactory create(
      Provider<Looper> lazyProvider,
      Provider<UserComponentManager> secondLazyProvider,
      Provider<ProfileCoroutineScope> profileProvider) {
    return new ConnectionStateFactory(lazyProvider, secondLazyProvider, profileProvider);
  }

  public static UserComponentScheduler newInstance(
      Lazy<Looper> lazy,
      Lazy<UserComponentManager> lazy2,
      ProfileCoroutineScope profileCoroutineScope) {
    return new UserComponentScheduler(lazy, lazy2, profileCoroutineScope);
  }

  @Override
  public UserComponentScheduler get() {
    // A fresh DoubleCheck wrapper is made on each call, so two schedulers do not share memoized
    // values.
    return newInstance(
        DoubleCheck.lazy(lazyProvider),
        DoubleCheck.lazy(secondLazyProvider),
        profileProvider.get());
  }
}
