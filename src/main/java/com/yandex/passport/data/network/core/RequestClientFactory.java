/*
 * Dagger factory producing an ErrorMapper from CoroutineDispatchers and an AuthApi, with both
 * providers resolved on every get() call.
 */
package com.yandex.passport.data.network.core;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestClientFactory implements Factory {
  private final Provider apiFactory;
  private final Provider coroutineContext;

  @Override
  public ErrorMapper get() {
    // The provider held in apiFactory supplies the CoroutineDispatchers and the one in
    // coroutineContext supplies the AuthApi. Bindings must follow that order, or these casts throw
    // ClassCastException.
    return newInstance((CoroutineDispatchers) apiFactory.get(), (AuthApi) coroutineContext.get());
  }

  public RequestClientFactory(final Provider apiFactory,
      final Provider coroutineContext) {
    super();
    this.apiFactory = apiFactory;
    this.coroutineContext = coroutineContext;
  }
  public static RequestClientFactory create(final Provider apiFactory,
      final Provider coroutineContext) {
    return new RequestClientFactory(apiFactory, coroutineContext);
  }
  public static  ErrorMapper newInstance(final CoroutineDispatchers coroutineDispatchers,
      final AuthApi authApi) {
    return new ErrorMapper(coroutineDispatchers, authApi);
  }
}
