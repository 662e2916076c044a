/*
 * Builds a ClientConfig from a ConfigStore and an AppInfo2. get() resolves both providers and
 * constructs a new ClientConfig on each call.
 */
package com.yandex.passport.internal.config;

import com.yandex.passport.common.common.AppInfo2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Although named as a resolver factory, this class produces ClientConfig, which
 * ConfigCoordinatorFactory injects as its second argument.
 */
public final class ConfigResolverFactory implements Factory<ClientConfig> {
  private final Provider<ConfigStore> configStore;
  
  private final Provider<AppInfo2> settingsProvider;
  
  public ConfigResolverFactory(Provider<ConfigStore> configStore, Provider<AppInfo2> settingsProvider) {
    this.configStore = configStore;
    this.settingsProvider = settingsProvider;
  }
  
  public static ConfigResolverFactory create(Provider<ConfigStore> configStore, Provider<AppInfo2> settingsProvider) {
    return new ConfigResolverFactory(configStore, settingsProvider);
  }
  
  public static ClientConfig newInstance(ConfigStore configStore, AppInfo2 appInfo) {
    return new ClientConfig(configStore, appInfo);
  }
  
  @Override
  public ClientConfig get() {
    return newInstance(this.configStore.get(), this.settingsProvider.get());
  }
}
