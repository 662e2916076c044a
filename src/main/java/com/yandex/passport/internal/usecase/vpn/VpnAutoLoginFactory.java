/*
 * Supplies VpnAutoLogin objects to Dagger from thirteen providers spanning coroutine dispatchers,
 * an auto-login use case, current-account and account lookup, passport properties and their state
 * holder, client-token fetching, a network data source with its mapper, version and app info, a
 * config source and a push gateway. The constructor only stores the providers; get() reads every
 * one in declaration order and passes the values positionally to newInstance, which calls the
 * VpnAutoLogin constructor. The parameter order in create, the constructor, newInstance and get()
 * has to match the VpnAutoLogin constructor when a dependency is added or removed.
 */
package com.yandex.passport.internal.usecase.vpn;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.data.network.NetworkDataSource;
import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.common.VersionInfo;
import com.yandex.passport.internal.config.ConfigSource;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.properties.PropertiesStateHolder;
import com.yandex.passport.internal.provider.communication.PushVpnGateway;
import com.yandex.passport.internal.usecase.FetchClientTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnAutoLoginFactory implements Factory<VpnAutoLogin> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<AutoLoginUseCase> autoLoginProvider;

  /**
   * Supplies the CurrentAccountResolver passed third, while accountsProvider supplies the
   * AccountsRetriever passed fourth.
   */
  private final Provider<CurrentAccountResolver> accountProvider;

  private final Provider<AccountsRetriever> accountsProvider;

  /**
   * Supplies the PassportPropertiesImpl, passed as the fifth VpnAutoLogin argument.
   */
  private final Provider<PassportPropertiesImpl> commonProvider;

  /**
   * Supplies the PropertiesStateHolder, passed sixth.
   */
  private final Provider<PropertiesStateHolder> configProvider;

  private final Provider<FetchClientTokenUseCase> useCaseProvider;

  private final Provider<NetworkDataSource> dataNetworkProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  /**
   * Supplies the VersionInfo, passed tenth.
   */
  private final Provider<VersionInfo> utilsProvider;

  /**
   * Supplies the AppInfo2, passed eleventh.
   */
  private final Provider<AppInfo2> commonCommonProvider;

  /**
   * Supplies the ConfigSource, passed twelfth.
   */
  private final Provider<ConfigSource> settingsProvider;

  /**
   * Supplies the PushVpnGateway, passed last.
   */
  private final Provider<PushVpnGateway> communicationProvider;

  /**
   * Stores all thirteen providers without checks; none is read here, so building the factory
   * builds no dependency.
   */
  public VpnAutoLoginFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<AutoLoginUseCase> autoLoginProvider, Provider<CurrentAccountResolver> accountProvider,
      Provider<AccountsRetriever> accountsProvider, Provider<PassportPropertiesImpl> commonProvider,
      Provider<PropertiesStateHolder> configProvider, Provider<FetchClientTokenUseCase> useCaseProvider,
      Provider<NetworkDataSource> dataNetworkProvider, Provider<EnvironmentDataMapper> mapperProvider,
      Provider<VersionInfo> utilsProvider, Provider<AppInfo2> commonCommonProvider,
      Provider<ConfigSource> settingsProvider, Provider<PushVpnGateway> communicationProvider) {
    this.coroutineProvider = coroutineProvider;
    this.autoLoginProvider = autoLoginProvider;
    this.accountProvider = accountProvider;
    this.accountsProvider = accountsProvider;
    this.commonProvider = commonProvider;
    this.configProvider = configProvider;
    this.useCaseProvider = useCaseProvider;
    this.dataNetworkProvider = dataNetworkProvider;
    this.mapperProvider = mapperProvider;
    this.utilsProvider = utilsProvider;
    this.commonCommonProvider = commonCommonProvider;
    this.settingsProvider = settingsProvider;
    this.communicationProvider = communicationProvider;
  }

  public static VpnAutoLoginFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<AutoLoginUseCase> autoLoginProvider, Provider<CurrentAccountResolver> accountProvider,
      Provider<AccountsRetriever> accountsProvider, Provider<PassportPropertiesImpl> commonProvider,
      Provider<PropertiesStateHolder> configProvider, Provider<FetchClientTokenUseCase> useCaseProvider,
      Provider<NetworkDataSource> dataNetworkProvider, Provider<EnvironmentDataMapper> mapperProvider,
      Provider<VersionInfo> utilsProvider, Provider<AppInfo2> commonCommonProvider,
      Provider<ConfigSource> settingsProvider, Provider<PushVpnGateway> communicationProvider) {
    return new VpnAutoLoginFactory(coroutineProvider, autoLoginProvider, accountProvider, accountsProvider, commonProvider, configProvider, useCaseProvider, dataNetworkProvider, mapperProvider, utilsProvider, commonCommonProvider, settingsProvider, communicationProvider);
  }

  /**
   * Returns a new VpnAutoLogin on each call, taking the values in the constructor's order.
   */
  public static VpnAutoLogin newInstance(CoroutineDispatchers coroutine,
      AutoLoginUseCase autoLogin, CurrentAccountResolver account, AccountsRetriever accounts,
      PassportPropertiesImpl common, PropertiesStateHolder config, FetchClientTokenUseCase useCase,
      NetworkDataSource dataNetwork, EnvironmentDataMapper mapper, VersionInfo utils,
      AppInfo2 commonCommon, ConfigSource settings, PushVpnGateway communication) {
    return new VpnAutoLogin(coroutine, autoLogin, account, accounts, common, config, useCase, dataNetwork, mapper, utils, commonCommon, settings, communication);
  }

  @Override
  public VpnAutoLogin get() {
    // Reads the providers from first to last; if one throws, the remaining ones are not reached
    // and no VpnAutoLogin is built.
    return newInstance(coroutineProvider.get(), autoLoginProvider.get(), accountProvider.get(), accountsProvider.get(), commonProvider.get(), configProvider.get(), useCaseProvider.get(), dataNetworkProvider.get(), mapperProvider.get(), utilsProvider.get(), commonCommonProvider.get(), settingsProvider.get(), communicationProvider.get());
  }
}
