/*
 * Wires AudioBookDataAdapter from seven dependencies: the app database, a Moshi instance, a
 * PollInfoFetcher, a lifecycle dispatcher, the messenger cache storage, coroutine dispatchers and
 * a scope provider. The providers are captured once through create, and each get() resolves every
 * one of them anew before passing them, in the same order, to newInstance and on to the adapter
 * constructor. PollUseCaseFactory takes a provider of this adapter type, so a PollUseCase built
 * there receives an object of the kind this factory produces.
 */
package app.polling;

import app.factories.CoroutineDispatchers;
import app.factories.ScopeProvider;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryFactory implements Factory<AudioBookDataAdapter> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<PollInfoFetcher> pollInfoFetcherProvider;

  private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider;

  private final Provider<MessengerCacheStorage> cacheStorageProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private HistoryFactory(
      Provider<AppDatabase> databaseProvider,
      Provider<Moshi> moshiProvider,
      Provider<PollInfoFetcher> pollInfoFetcherProvider,
      Provider<LifecycleDispatcher> lifecycleDispatcherProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ScopeProvider> scopeProvider) {
    this.databaseProvider = databaseProvider;
    this.moshiProvider = moshiProvider;
    this.pollInfoFetcherProvider = pollInfoFetcherProvider;
    this.lifecycleDispatcherProvider = lifecycleDispatcherProvider;
    this.cacheStorageProvider = cacheStorageProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Resolves the seven providers left to right; since nothing is cached, repeated calls construct
   * separate adapters, each holding whatever instances the providers return at that time.
   */
  @Override
  public AudioBookDataAdapter get() {
    return newInstance(
        databaseProvider.get(),
        moshiProvider.get(),
        pollInfoFetcherProvider.get(),
        lifecycleDispatcherProvider.get(),
        cacheStorageProvider.get(),
        dispatchersProvider.get(),
        scopeProvider.get());
  }

  /**
   * Keeps the provider references rather than resolving them, so dependency lookup is deferred
   * until get() is called.
   */
  public static HistoryFactory create(
      Provider<AppDatabase> databaseProvider,
      Provider<Moshi> moshiProvider,
      Provider<PollInfoFetcher> pollInfoFetcherProvider,
      Provider<LifecycleDispatcher> lifecycleDispatcherProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ScopeProvider> scopeProvider) {
    return new HistoryFactory(
        databaseProvider, moshiProvider, pollInfoFetcherProvider, lifecycleDispatcherProvider, cacheStorageProvider, dispatchersProvider, scopeProvider);
  }

  /**
   * Direct construction path; the seven arguments are positional, so any reordering of the
   * AudioBookDataAdapter constructor must be mirrored here and in get().
   */
  public static AudioBookDataAdapter newInstance(
      AppDatabase databaseProvider,
      Moshi moshiProvider,
      PollInfoFetcher pollInfoFetcherProvider,
      LifecycleDispatcher lifecycleDispatcherProvider,
      MessengerCacheStorage cacheStorageProvider,
      CoroutineDispatchers dispatchersProvider,
      ScopeProvider scopeProvider) {
    return new AudioBookDataAdapter(
        databaseProvider, moshiProvider, pollInfoFetcherProvider, lifecycleDispatcherProvider, cacheStorageProvider, dispatchersProvider, scopeProvider);
  }
}
