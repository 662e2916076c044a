/*
 * Dependency-injection factory that makes a new ActiveCallHolder from the coroutine dispatchers
 * provider on each get(). The static newInstance also lets callers build one directly.
 */
package com.yandex.messaging.internal.authorized.calls;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallSessionFactory implements Factory<ActiveCallHolder> {
  private final Provider<CoroutineDispatchers> provider;
  
  private CallSessionFactory(Provider<CoroutineDispatchers> provider) {
    this.provider = provider;
  }
  
  public static CallSessionFactory create(Provider<CoroutineDispatchers> provider) {
    return new CallSessionFactory(provider);
  }
  
  public static ActiveCallHolder newInstance(CoroutineDispatchers dispatchers) {
    return new ActiveCallHolder(dispatchers);
  }
  
  public ActiveCallHolder get() {
    return newInstance(this.provider.get());
  }
}
