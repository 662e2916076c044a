/*
 * Dagger factory for SpamSuggestFlowProvider, built from chat history, coroutine dispatchers and
 * the experiment config. create stores the three providers, and newInstance forwards
 * already-resolved values straight to the constructor. No instance is cached here, so every get
 * creates a new provider object.
 */
package com.yandex.messaging.internal;

import experiments.ExperimentConfig;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventsControllerFactory implements Factory<SpamSuggestFlowProvider> {
  private final Provider<ChatHistory> cacheStorageProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ExperimentConfig> experimentConfigProvider;

  private EventsControllerFactory(Provider<ChatHistory> provider,
      Provider<CoroutineDispatchers> provider2, Provider<ExperimentConfig> provider3) {

    this.cacheStorageProvider = provider;
    this.dispatchersProvider = provider2;
    this.experimentConfigProvider = provider3;
  }

  public static EventsControllerFactory create(Provider<ChatHistory> provider,
      Provider<CoroutineDispatchers> provider2, Provider<ExperimentConfig> provider3) {

    return new EventsControllerFactory(provider, provider2, provider3);
  }

  public static SpamSuggestFlowProvider newInstance(ChatHistory messengerCacheStorage,
      CoroutineDispatchers coroutineDispatchers, ExperimentConfig experimentConfig) {

    return new SpamSuggestFlowProvider(messengerCacheStorage, coroutineDispatchers, experimentConfig);
  }

  @Override
  public final SpamSuggestFlowProvider get() {
    // All three providers are resolved on each call, in constructor order: history, dispatchers,
    // config.
    return newInstance(cacheStorageProvider.get(), dispatchersProvider.get(), experimentConfigProvider.get());
  }
}
