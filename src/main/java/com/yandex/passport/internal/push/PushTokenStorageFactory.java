/*
 * Builds a PushTokenStorage from coroutine dispatchers, preference storage and a third dependency.
 * That third dependency is passed as a dagger Lazy rather than a resolved object, so it is created
 * only when the storage first asks for it. The other two are resolved immediately on each get.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushTokenStorageFactory implements Factory<PushTokenStorage> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  // Untyped provider whose value reaches PushTokenStorage only through the Lazy built in get.
  private final Provider lazyProvider;

  public PushTokenStorageFactory(Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider lazyProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.lazyProvider = lazyProvider;
  }

  @Override
  public PushTokenStorage get() {
    // DoubleCheck.lazy wraps the provider so that its get runs at most once per Lazy, on the first
    // Lazy.get, and the result is reused after that. The dispatchers and preference storage, by
    // contrast, are resolved right here.
    return newInstance(coroutineDispatchersProvider.get(), preferenceStorageProvider.get(), DoubleCheck.lazy(lazyProvider));
  }

  public static PushTokenStorageFactory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider lazyProvider) {
    return new PushTokenStorageFactory(coroutineDispatchersProvider, preferenceStorageProvider, lazyProvider);
  }

  public static PushTokenStorage newInstance(CoroutineDispatchers coroutineDispatchers,
      PreferenceStorage preferenceStorage, Lazy lazy) {
    return new PushTokenStorage(coroutineDispatchers, preferenceStorage, lazy);
  }
}
