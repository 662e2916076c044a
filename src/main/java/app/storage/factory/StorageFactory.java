/*
 * Dagger factory that builds a ChatCacheEvictionPolicy from a Looper, the MessengerCacheStorage
 * and ExperimentConfig. get() fetches all three from their providers on each call and forwards
 * them to newInstance, so every call constructs a new policy. create() only captures the providers
 * and resolves nothing.
 */
package app.storage.factory;

import android.os.Looper;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class StorageFactory implements Factory<ChatCacheEvictionPolicy> {
  /**
   * The policy receives the Looper as-is, so the thread it targets is decided by the binding that
   * supplies it.
   */
  private final Provider<Looper> looperProvider;

  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<ExperimentConfig> experimentConfigProvider;

  private StorageFactory(Provider<Looper> looperProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<ExperimentConfig> experimentConfigProvider) {
    this.looperProvider = looperProvider;
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.experimentConfigProvider = experimentConfigProvider;
  }

  public static StorageFactory create(Provider<Looper> looperProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<ExperimentConfig> experimentConfigProvider) {
    return new StorageFactory(looperProvider, messengerCacheStorageProvider, experimentConfigProvider);
  }

  /**
   * Static constructor path that skips the providers.
   */
  public static ChatCacheEvictionPolicy newInstance(Looper looper,
      MessengerCacheStorage messengerCacheStorage, ExperimentConfig experimentConfig) {
    return new ChatCacheEvictionPolicy(looper, messengerCacheStorage, experimentConfig);
  }

  @Override
  public ChatCacheEvictionPolicy get() {
    return newInstance(looperProvider.get(), messengerCacheStorageProvider.get(), experimentConfigProvider.get());
  }
}
