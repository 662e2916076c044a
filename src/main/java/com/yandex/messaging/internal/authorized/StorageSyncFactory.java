/*
 * Dagger factory for UserDataRepository. The looper, database, cache storage, dispatchers and
 * LifecycleDispatcher are resolved on each get call, while MessagingApi is passed as a DoubleCheck
 * Lazy. Every get returns a new repository.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import app.factories.CoroutineDispatchers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageSyncFactory implements Factory<UserDataRepository> {
  /**
   * The looper is passed first to the repository.
   */
  private final Provider<Looper> looperProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<MessengerCacheStorage> cacheStorageProvider;

  /**
   * Never resolved by get. DoubleCheck.lazy resolves it on the repository's first request and
   * reuses that value for this repository.
   */
  private final Provider<MessagingApi> apiCallsLazyProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Supplies the LifecycleDispatcher passed as the last argument.
   */
  private final Provider<LifecycleDispatcher> profileRemovedDispatcherProvider;

  private StorageSyncFactory(Provider<Looper> looperProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<MessagingApi> apiCallsLazyProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LifecycleDispatcher> profileRemovedDispatcherProvider) {
    this.looperProvider = looperProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.cacheStorageProvider = cacheStorageProvider;
    this.apiCallsLazyProvider = apiCallsLazyProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.profileRemovedDispatcherProvider = profileRemovedDispatcherProvider;
  }

  @Override
  public UserDataRepository get() {
    // Only MessagingApi is deferred; every other dependency is created before the repository.
    return newInstance(looperProvider.get(), appDatabaseProvider.get(), cacheStorageProvider.get(), DoubleCheck.lazy(apiCallsLazyProvider), dispatchersProvider.get(), profileRemovedDispatcherProvider.get());
  }

  /**
   * Static entry point; the constructor is private.
   */
  public static StorageSyncFactory create(Provider<Looper> looperProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<MessagingApi> apiCallsLazyProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LifecycleDispatcher> profileRemovedDispatcherProvider) {
    return new StorageSyncFactory(looperProvider, appDatabaseProvider, cacheStorageProvider, apiCallsLazyProvider, dispatchersProvider, profileRemovedDispatcherProvider);
  }

  /**
   * Takes MessagingApi already wrapped as a Lazy, so a caller building directly controls when it
   * is resolved.
   */
  public static UserDataRepository newInstance(Looper looper, AppDatabase appDatabase,
      MessengerCacheStorage cacheStorage, Lazy<MessagingApi> apiCallsLazy,
      CoroutineDispatchers dispatchers, LifecycleDispatcher profileRemovedDispatcher) {
    return new UserDataRepository(looper, appDatabase, cacheStorage, apiCallsLazy, dispatchers, profileRemovedDispatcher);
  }
}
