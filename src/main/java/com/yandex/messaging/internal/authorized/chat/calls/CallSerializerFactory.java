/*
 * Dagger factory for DebugOptionsFactory. get reads an ExperimentConfig and a Moshi from their
 * providers and passes them to newInstance, which calls the DebugOptionsFactory constructor. No
 * result is cached, so each get returns a new object.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import com.squareup.moshi.Moshi;
import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallSerializerFactory implements Factory<DebugOptionsFactory> {
  private final Provider<ExperimentConfig> configProvider;

  private final Provider<Moshi> moshiProvider;

  private CallSerializerFactory(Provider<ExperimentConfig> configProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DebugOptionsFactory get() {
    return newInstance(configProvider.get(), moshiProvider.get());
  }

  public static CallSerializerFactory create(Provider<ExperimentConfig> configProvider,
      Provider<Moshi> moshiProvider) {
    return new CallSerializerFactory(configProvider, moshiProvider);
  }

  /**
   * Takes both values directly, in constructor order.
   */
  public static DebugOptionsFactory newInstance(ExperimentConfig config, Moshi moshi) {
    return new DebugOptionsFactory(config, moshi);
  }
}
