/*
 * Builds a ReportSender from seven dependencies: a NetworkStateAdapter, an OkHttp Call.Factory, a
 * ProtoJsonMapper, Moshi, a user-agent String, a MessagingConfiguration and a HostResolver.
 * create() stores the ProfileModule and the providers. get() resolves them left to right in that
 * order and passes everything to provideMonitoredClient. provideMonitoredClient calls
 * module.provideReportSender and rejects a null result. Nothing is cached, so each get() asks the
 * module for a new sender.
 */
package com.yandex.messaging.profile;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.internal.net.monitoring.NetworkStateAdapter;
import com.yandex.messaging.protojson.ProtoJsonMapper;
import com.yandex.messaging.sdk.MessagingConfiguration;

import messenger.hosts.HostResolver;

import app.report.ReportSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideMonitoredClientFactory implements Factory<ReportSender> {
  private final ProfileModule module;

  private final Provider<NetworkStateAdapter> networkStateProvider;

  /**
   * OkHttp's Call.Factory, the interface through which HTTP calls are created; it is passed
   * through unchanged.
   */
  private final Provider<okhttp3.Call.Factory> callFactoryProvider;

  private final Provider<ProtoJsonMapper> protoJsonMapperProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Bound as a bare String, so its value is whatever the graph supplies for that binding; it is
   * read on every get().
   */
  private final Provider<String> userAgentProvider;

  private final Provider<MessagingConfiguration> configurationProvider;

  /**
   * Resolved last on each get().
   */
  private final Provider<HostResolver> hostResolverProvider;

  private ProfileModule_ProvideMonitoredClientFactory(ProfileModule module,
      Provider<NetworkStateAdapter> networkStateProvider,
      Provider<okhttp3.Call.Factory> callFactoryProvider,
      Provider<ProtoJsonMapper> protoJsonMapperProvider, Provider<Moshi> moshiProvider,
      Provider<String> userAgentProvider, Provider<MessagingConfiguration> configurationProvider,
      Provider<HostResolver> hostResolverProvider) {
    this.module = module;
    this.networkStateProvider = networkStateProvider;
    this.callFactoryProvider = callFactoryProvider;
    this.protoJsonMapperProvider = protoJsonMapperProvider;
    this.moshiProvider = moshiProvider;
    this.userAgentProvider = userAgentProvider;
    this.configurationProvider = configurationProvider;
    this.hostResolverProvider = hostResolverProvider;
  }

  /**
   * Static so that callers holding resolved values can skip the provider lookups. The seven values
   * reach provideReportSender in the order received.
   */
  public static ReportSender provideMonitoredClient(ProfileModule module,
      NetworkStateAdapter networkState, okhttp3.Call.Factory callFactory,
      ProtoJsonMapper protoJsonMapper, Moshi moshi, String userAgent,
      MessagingConfiguration configuration, HostResolver hostResolver) {
    return Preconditions.checkNotNullFromProvides(module.provideReportSender(networkState, callFactory, protoJsonMapper, moshi, userAgent, configuration, hostResolver));
  }

  @Override
  public ReportSender get() {
    // If any provider throws, evaluation stops there: later providers are not queried and the
    // module is not called.
    return provideMonitoredClient(module, networkStateProvider.get(), callFactoryProvider.get(), protoJsonMapperProvider.get(), moshiProvider.get(), userAgentProvider.get(), configurationProvider.get(), hostResolverProvider.get());
  }

  public static ProfileModule_ProvideMonitoredClientFactory create(ProfileModule module,
      Provider<NetworkStateAdapter> networkStateProvider,
      Provider<okhttp3.Call.Factory> callFactoryProvider,
      Provider<ProtoJsonMapper> protoJsonMapperProvider, Provider<Moshi> moshiProvider,
      Provider<String> userAgentProvider, Provider<MessagingConfiguration> configurationProvider,
      Provider<HostResolver> hostResolverProvider) {
    return new ProfileModule_ProvideMonitoredClientFactory(module, networkStateProvider, callFactoryProvider, protoJsonMapperProvider, moshiProvider, userAgentProvider, configurationProvider, hostResolverProvider);
  }
}
