/*
 * Builds a ConfigAggregator from a ConfigStore, an ApplicationInfo2 and an AppInfo2. get()
 * resolves the three providers in that order and passes them to newInstance, so each call returns
 * a new aggregator.
 */
package com.yandex.passport.internal.config;

import com.yandex.passport.common.ApplicationInfo2;
import com.yandex.passport.common.common.AppInfo2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigAggregatorFactory implements Factory<ConfigAggregator> {
  private final Provider<ConfigStore> configStore;
  
  private final Provider<ApplicationInfo2> applicationInfo;
  
  /**
   * Supplies an AppInfo2. The field is named as a settings provider but typed as app info.
   */
  private final Provider<AppInfo2> settingsProvider;
  
  public ConfigAggregatorFactory(Provider<ConfigStore> configStore, Provider<ApplicationInfo2> applicationInfo, Provider<AppInfo2> settingsProvider) {
    this.configStore = configStore;
    this.applicationInfo = applicationInfo;
    this.settingsProvider = settingsProvider;
  }
  
  public static ConfigAggregatorFactory create(Provider<ConfigStore> configStore, Provider<ApplicationInfo2> applicationInfo, Provider<AppInfo2> settingsProvider) {
    return new ConfigAggregatorFactory(configStore, applicationInfo, settingsProvider);
  }
  
  /**
   * ApplicationInfo2 and AppInfo2 are different types. Keep them in these positions, as the second
   * and third arguments.
   */
  public static ConfigAggregator newInstance(ConfigStore configStore, ApplicationInfo2 applicationInfo, AppInfo2 appInfo) {
    return new ConfigAggregator(configStore, applicationInfo, appInfo);
  }
  
  @Override
  public ConfigAggregator get() {
    return newInstance(this.configStore.get(), this.applicationInfo.get(), this.settingsProvider.get());
  }
}
