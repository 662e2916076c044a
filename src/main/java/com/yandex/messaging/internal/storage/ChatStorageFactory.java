/*
 * Dagger factory that builds an AudioDocumentPosition from a MessengerCacheStorage and a reporter.
 * create only stores the two providers. Each get call resolves both providers and passes the
 * results to newChatStorage, which constructs a new instance, so this class caches nothing.
 */
package com.yandex.messaging.internal.storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStorageFactory implements Factory<AudioDocumentPosition> {
  private final Provider<MessengerCacheStorage> sourceProvider;

  private final Provider<com.yandex.messaging.AppMetricaReporter> configProvider;

  private ChatStorageFactory(Provider<MessengerCacheStorage> sourceProvider,
      Provider<com.yandex.messaging.AppMetricaReporter> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AudioDocumentPosition get() {
    // Both providers are queried on every call, storage first, so each call can see whatever those
    // providers currently return.
    return newChatStorage(sourceProvider.get(), configProvider.get());
  }

  public static ChatStorageFactory create(Provider<MessengerCacheStorage> sourceProvider,
      Provider<com.yandex.messaging.AppMetricaReporter> configProvider) {
    return new ChatStorageFactory(sourceProvider, configProvider);
  }

  /**
   * Static entry point so a component can build the object from instances it already holds,
   * without going through providers.
   */
  public static AudioDocumentPosition newChatStorage(MessengerCacheStorage source,
      com.yandex.messaging.AppMetricaReporter config) {
    return new AudioDocumentPosition(source, config);
  }
}
