/*
 * Supplies CheckVpnStatusUseCase objects to Dagger from ten providers: coroutine dispatchers and
 * scopes, a VpnAutoLogin, a SuspendActionRunner, a config loader, an experiment flag resolver,
 * current-account storage, a connection info provider, a properties state holder and a VPN
 * reporter. get() reads each provider in declaration order and forwards the values to newInstance,
 * which calls the constructor. The VpnAutoLogin it asks for is the type VpnAutoLoginFactory
 * builds, and VpnFlagsFactory in turn asks for CheckVpnStatusUseCase, so the VPN factories form a
 * chain.
 */
package com.yandex.passport.internal.usecase.vpn;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.common.SuspendActionRunner;
import com.yandex.passport.internal.config.ConfigLoader;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.properties.PropertiesStateHolder;
import com.yandex.passport.internal.report.reporters.VpnReporter;
import com.yandex.passport.internal.sloth.ConnectionInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnInteractorFactory implements Factory<CheckVpnStatusUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  /**
   * Supplies the CoroutineScopes, passed second right after the CoroutineDispatchers.
   */
  private final Provider<CoroutineScopes> dispatchersProvider;

  private final Provider<VpnAutoLogin> autoLoginProvider;

  /**
   * Supplies the SuspendActionRunner passed fourth.
   */
  private final Provider<SuspendActionRunner> commonProvider;

  /**
   * Supplies the ConfigLoader passed fifth.
   */
  private final Provider<ConfigLoader> configProvider;

  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  private final Provider<CurrentAccountStorage> accountProvider;

  /**
   * Supplies the ConnectionInfoProvider passed eighth.
   */
  private final Provider<ConnectionInfoProvider> slothProvider;

  private final Provider<PropertiesStateHolder> propertiesProvider;

  private final Provider<VpnReporter> reporterProvider;

  /**
   * Only stores the providers; no dependency, including the VpnAutoLogin, is built until get()
   * runs.
   */
  public VpnInteractorFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<CoroutineScopes> dispatchersProvider, Provider<VpnAutoLogin> autoLoginProvider,
      Provider<SuspendActionRunner> commonProvider, Provider<ConfigLoader> configProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider, Provider<CurrentAccountStorage> accountProvider,
      Provider<ConnectionInfoProvider> slothProvider, Provider<PropertiesStateHolder> propertiesProvider,
      Provider<VpnReporter> reporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.autoLoginProvider = autoLoginProvider;
    this.commonProvider = commonProvider;
    this.configProvider = configProvider;
    this.flagsProvider = flagsProvider;
    this.accountProvider = accountProvider;
    this.slothProvider = slothProvider;
    this.propertiesProvider = propertiesProvider;
    this.reporterProvider = reporterProvider;
  }

  public static VpnInteractorFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<CoroutineScopes> dispatchersProvider, Provider<VpnAutoLogin> autoLoginProvider,
      Provider<SuspendActionRunner> commonProvider, Provider<ConfigLoader> configProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider, Provider<CurrentAccountStorage> accountProvider,
      Provider<ConnectionInfoProvider> slothProvider, Provider<PropertiesStateHolder> propertiesProvider,
      Provider<VpnReporter> reporterProvider) {
    return new VpnInteractorFactory(coroutineProvider, dispatchersProvider, autoLoginProvider, commonProvider, configProvider, flagsProvider, accountProvider, slothProvider, propertiesProvider, reporterProvider);
  }

  /**
   * Returns a new CheckVpnStatusUseCase on each call, with the arguments in constructor order.
   */
  public static CheckVpnStatusUseCase newInstance(CoroutineDispatchers coroutine,
      CoroutineScopes dispatchers, VpnAutoLogin autoLogin, SuspendActionRunner common,
      ConfigLoader config, ExperimentAwareFlagResolver flags, CurrentAccountStorage account,
      ConnectionInfoProvider sloth, PropertiesStateHolder properties, VpnReporter reporter) {
    return new CheckVpnStatusUseCase(coroutine, dispatchers, autoLogin, common, config, flags, account, sloth, properties, reporter);
  }

  @Override
  public CheckVpnStatusUseCase get() {
    // Asks for the VpnAutoLogin third, after dispatchers and scopes; an exception from any
    // provider stops the call before the remaining ones are read.
    return newInstance(coroutineProvider.get(), dispatchersProvider.get(), autoLoginProvider.get(), commonProvider.get(), configProvider.get(), flagsProvider.get(), accountProvider.get(), slothProvider.get(), propertiesProvider.get(), reporterProvider.get());
  }
}
