/*
 * Builds a GetBadgesUseCase whose only dependency is the set of coroutine dispatchers. get()
 * resolves the provider and delegates to newInstance, so each call gives a new use case.
 */
package com.yandex.passport.internal.badges;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeDispatcherFactory implements Factory<GetBadgesUseCase> {
  /**
   * Despite the class name, this provider feeds a GetBadgesUseCase, not a dispatcher.
   */
  private final Provider<CoroutineDispatchers> coroutineDispatchers;
  
  public BadgeDispatcherFactory(Provider<CoroutineDispatchers> coroutineDispatchers) {
    this.coroutineDispatchers = coroutineDispatchers;
  }
  
  public static BadgeDispatcherFactory create(Provider<CoroutineDispatchers> coroutineDispatchers) {
    return new BadgeDispatcherFactory(coroutineDispatchers);
  }
  
  public static GetBadgesUseCase newInstance(CoroutineDispatchers coroutineDispatchers) {
    return new GetBadgesUseCase(coroutineDispatchers);
  }
  
  @Override
  public GetBadgesUseCase get() {
    return newInstance(this.coroutineDispatchers.get());
  }
}
