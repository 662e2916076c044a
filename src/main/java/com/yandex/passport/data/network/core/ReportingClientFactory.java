/*
 * Dagger factory that assembles a CommonBackendQuery from four dependencies: an AppMetrica
 * identifiers loader, app info, common config and an entry list source. get() resolves all four
 * providers on each call, casts them, and passes them to newInstance, which calls the
 * CommonBackendQuery constructor in the same order.
 */
package com.yandex.passport.data.network.core;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader;
import com.yandex.passport.common.common.AppInfo2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportingClientFactory implements Factory {
  private final Provider identifiersLoader;
  private final Provider appInfo;
  private final Provider commonConfig;
  private final Provider entryListSource;

  @Override
  public CommonBackendQuery get() {
    // The providers are raw, so a binding of the wrong type fails only here, with
    // ClassCastException, rather than at compile time.
    return newInstance(
        (AppMetricaIdentifiersLoader) identifiersLoader.get(),
        (AppInfo2) appInfo.get(),
        (CommonConfig) commonConfig.get(),
        (EntryListSource) entryListSource.get());
  }

  public ReportingClientFactory(final Provider identifiersLoader,
      final Provider appInfo,
      final Provider commonConfig,
      final Provider entryListSource) {
    super();
    this.identifiersLoader = identifiersLoader;
    this.appInfo = appInfo;
    this.commonConfig = commonConfig;
    this.entryListSource = entryListSource;
  }
  public static ReportingClientFactory create(final Provider identifiersLoader,
      final Provider appInfo,
      final Provider commonConfig,
      final Provider entryListSource) {
    return new ReportingClientFactory(identifiersLoader, appInfo, commonConfig, entryListSource);
  }
  /**
   * Public and static, so a caller already holding the four instances can build a
   * CommonBackendQuery without providers; the argument order mirrors the constructor.
   */
  public static  CommonBackendQuery newInstance(final AppMetricaIdentifiersLoader identifiersLoader,
      final AppInfo2 appInfo,
      final CommonConfig commonConfig,
      final EntryListSource entryListSource) {
    return new CommonBackendQuery(identifiersLoader, appInfo, commonConfig, entryListSource);
  }
}
