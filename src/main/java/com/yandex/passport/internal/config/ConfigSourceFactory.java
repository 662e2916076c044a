/*
 * Builds a ConfigSource over a ConfigStore. Each get() resolves the store provider and wraps the
 * result in a new ConfigSource.
 */
package com.yandex.passport.internal.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigSourceFactory implements Factory<ConfigSource> {
  private final Provider<ConfigStore> configStore;
  
  public ConfigSourceFactory(Provider<ConfigStore> configStore) {
    this.configStore = configStore;
  }
  
  public static ConfigSourceFactory create(Provider<ConfigStore> configStore) {
    return new ConfigSourceFactory(configStore);
  }
  
  /**
   * The ConfigStore is its only input and goes straight to the constructor.
   */
  public static ConfigSource newInstance(ConfigStore configStore) {
    return new ConfigSource(configStore);
  }
  
  @Override
  public ConfigSource get() {
    return newInstance(this.configStore.get());
  }
}
