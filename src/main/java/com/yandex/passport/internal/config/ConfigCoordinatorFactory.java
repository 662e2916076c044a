/*
 * Builds a ConfigCoordinator from eleven dependencies: dispatchers, a ClientConfig, the config
 * request, a log reporter, the ConfigAggregator, two mappers, account filters, a config template,
 * a ContextConfig and the ConfigLoader. Several of these are the types built by the sibling
 * factories ConfigResolverFactory, ConfigAggregatorFactory, ContextConfigFactory and
 * ConfigLoaderFactory. get() resolves all eleven providers and passes them by position to
 * newInstance, which calls the constructor. Each call gives a new coordinator.
 */
package com.yandex.passport.internal.config;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetConfigRequest;
import com.yandex.passport.internal.config.template.ConfigTemplate;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.ErrorMapper2;
import com.yandex.passport.internal.report.reporters.LogReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigCoordinatorFactory implements Factory<ConfigCoordinator> {
  private final Provider<CoroutineDispatchers> coroutineDispatchers;
  
  /**
   * Supplies a ClientConfig, the type ConfigResolverFactory builds. The field is named as a
   * resolver but typed as config.
   */
  private final Provider<ClientConfig> configResolver;
  
  /**
   * Supplies GetConfigRequest from the network data package.
   */
  private final Provider<GetConfigRequest> networkClient;
  
  private final Provider<LogReporter> logReporter;
  
  private final Provider<ConfigAggregator> configAggregator;
  
  /**
   * Supplies an EnvironmentDataMapper, the same type BadgeSyncerFactory injects.
   */
  private final Provider<EnvironmentDataMapper> responseMapper;
  
  /**
   * Supplies an ErrorMapper2, which is passed seventh to the constructor.
   */
  private final Provider<ErrorMapper2> errorMapper;
  
  /**
   * Supplies an AccountFilterRepository. The field is named as filter rules but typed as a
   * repository.
   */
  private final Provider<AccountFilterRepository> filterRules;
  
  private final Provider<ConfigTemplate> configTemplate;
  
  private final Provider<ContextConfig> contextConfig;
  
  /**
   * Supplies the ConfigLoader, which is last in the constructor's argument list.
   */
  private final Provider<ConfigLoader> configLoader;
  
  public ConfigCoordinatorFactory(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<ClientConfig> configResolver, Provider<GetConfigRequest> networkClient, Provider<LogReporter> logReporter, Provider<ConfigAggregator> configAggregator, Provider<EnvironmentDataMapper> responseMapper, Provider<ErrorMapper2> errorMapper, Provider<AccountFilterRepository> filterRules, Provider<ConfigTemplate> configTemplate, Provider<ContextConfig> contextConfig, Provider<ConfigLoader> configLoader) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.configResolver = configResolver;
    this.networkClient = networkClient;
    this.logReporter = logReporter;
    this.configAggregator = configAggregator;
    this.responseMapper = responseMapper;
    this.errorMapper = errorMapper;
    this.filterRules = filterRules;
    this.configTemplate = configTemplate;
    this.contextConfig = contextConfig;
    this.configLoader = configLoader;
  }
  
  public static ConfigCoordinatorFactory create(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<ClientConfig> configResolver, Provider<GetConfigRequest> networkClient, Provider<LogReporter> logReporter, Provider<ConfigAggregator> configAggregator, Provider<EnvironmentDataMapper> responseMapper, Provider<ErrorMapper2> errorMapper, Provider<AccountFilterRepository> filterRules, Provider<ConfigTemplate> configTemplate, Provider<ContextConfig> contextConfig, Provider<ConfigLoader> configLoader) {
    return new ConfigCoordinatorFactory(coroutineDispatchers, configResolver, networkClient, logReporter, configAggregator, responseMapper, errorMapper, filterRules, configTemplate, contextConfig, configLoader);
  }
  
  /**
   * Takes resolved values in the same order as the fields. Code that builds a coordinator by hand
   * must pass all eleven here, in this order.
   */
  public static ConfigCoordinator newInstance(CoroutineDispatchers coroutineDispatchers, ClientConfig clientConfig, GetConfigRequest getConfigRequest, LogReporter logReporter, ConfigAggregator configAggregator, EnvironmentDataMapper environmentDataMapper, ErrorMapper2 errorMapper, AccountFilterRepository accountFilterRepository, ConfigTemplate configTemplate, ContextConfig contextConfig, ConfigLoader configLoader) {
    return new ConfigCoordinator(coroutineDispatchers, clientConfig, getConfigRequest, logReporter, configAggregator, environmentDataMapper, errorMapper, accountFilterRepository, configTemplate, contextConfig, configLoader);
  }
  
  @Override
  public ConfigCoordinator get() {
    // Each provider is resolved once per get() call, in field order, so eleven lookups come before
    // every construction.
    return newInstance(this.coroutineDispatchers.get(), this.configResolver.get(), this.networkClient.get(), this.logReporter.get(), this.configAggregator.get(), this.responseMapper.get(), this.errorMapper.get(), this.filterRules.get(), this.configTemplate.get(), this.contextConfig.get(), this.configLoader.get());
  }
}
