/*
 * Builds PushManager objects from an Android Context, coroutine scopes and dispatchers, and a
 * PushTokenStorage. The four providers are stored untouched and read only when get runs, so each
 * get constructs a new PushManager. newInstance offers the same construction from already resolved
 * values.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopes;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushManagerFactory implements Factory<PushManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<PushTokenStorage> pushTokenStorageProvider;

  public PushManagerFactory(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<PushTokenStorage> pushTokenStorageProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.pushTokenStorageProvider = pushTokenStorageProvider;
  }

  @Override
  public PushManager get() {
    // Arguments resolve left to right, so the PushTokenStorage provider is called last. An
    // exception from an earlier provider stops construction before the token storage is requested.
    return newInstance(contextProvider.get(), coroutineScopesProvider.get(), coroutineDispatchersProvider.get(), pushTokenStorageProvider.get());
  }

  public static PushManagerFactory create(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<PushTokenStorage> pushTokenStorageProvider) {
    return new PushManagerFactory(contextProvider, coroutineScopesProvider, coroutineDispatchersProvider, pushTokenStorageProvider);
  }

  // Passes its arguments straight to the PushManager constructor in the same order, with no checks
  // or caching.
  public static PushManager newInstance(Context context, CoroutineScopes coroutineScopes,
      CoroutineDispatchers coroutineDispatchers, PushTokenStorage pushTokenStorage) {
    return new PushManager(context, coroutineScopes, coroutineDispatchers, pushTokenStorage);
  }
}
