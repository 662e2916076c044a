/*
 * Builds a ConfigLoader from a ConfigStore, an AppInfo2 and a VpnReporter. get() resolves the
 * three providers in that order and passes them to newInstance, creating a new loader per call.
 */
package com.yandex.passport.internal.config;

import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.internal.report.reporters.VpnReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigLoaderFactory implements Factory<ConfigLoader> {
  private final Provider<ConfigStore> configStore;
  
  /**
   * Supplies AppInfo2, which is the second constructor argument.
   */
  private final Provider<AppInfo2> settingsProvider;
  
  /**
   * Supplies a VpnReporter. The field is named as an error reporter but typed as the VPN reporter.
   */
  private final Provider<VpnReporter> errorReporter;
  
  public ConfigLoaderFactory(Provider<ConfigStore> configStore, Provider<AppInfo2> settingsProvider, Provider<VpnReporter> errorReporter) {
    this.configStore = configStore;
    this.settingsProvider = settingsProvider;
    this.errorReporter = errorReporter;
  }
  
  public static ConfigLoaderFactory create(Provider<ConfigStore> configStore, Provider<AppInfo2> settingsProvider, Provider<VpnReporter> errorReporter) {
    return new ConfigLoaderFactory(configStore, settingsProvider, errorReporter);
  }
  
  public static ConfigLoader newInstance(ConfigStore configStore, AppInfo2 appInfo, VpnReporter vpnReporter) {
    return new ConfigLoader(configStore, appInfo, vpnReporter);
  }
  
  @Override
  public ConfigLoader get() {
    return newInstance(this.configStore.get(), this.settingsProvider.get(), this.errorReporter.get());
  }
}
