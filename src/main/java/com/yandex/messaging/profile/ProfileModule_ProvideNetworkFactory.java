/*
 * Supplies a NetworkClient that the ProfileModule builds from a Context, a LifecycleDispatcher and
 * a reporter. get() resolves the three providers in that order and calls provideNetwork, which
 * forwards them to module.provideNetworkClient. create() only stores the module and the providers.
 */
package com.yandex.messaging.profile;

import android.content.Context;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.net.NetworkClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideNetworkFactory implements Factory<NetworkClient> {
  private final ProfileModule module;

  private final Provider<Context> contextProvider;

  /**
   * Read on every get(), after the context and before the reporter.
   */
  private final Provider<LifecycleDispatcher> lifecycleProvider;

  private final Provider<AppMetricaReporter> reporterProvider;

  private ProfileModule_ProvideNetworkFactory(ProfileModule module,
      Provider<Context> contextProvider, Provider<LifecycleDispatcher> lifecycleProvider,
      Provider<AppMetricaReporter> reporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.reporterProvider = reporterProvider;
  }

  public static NetworkClient provideNetwork(ProfileModule module, Context context,
      LifecycleDispatcher lifecycle, AppMetricaReporter reporter) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null client is handed out.
    return Preconditions.checkNotNullFromProvides(module.provideNetworkClient(context, lifecycle, reporter));
  }

  @Override
  public NetworkClient get() {
    // A throwing provider stops the call before later providers are asked and before the module
    // runs.
    return provideNetwork(module, contextProvider.get(), lifecycleProvider.get(), reporterProvider.get());
  }

  public static ProfileModule_ProvideNetworkFactory create(ProfileModule module,
      Provider<Context> contextProvider, Provider<LifecycleDispatcher> lifecycleProvider,
      Provider<AppMetricaReporter> reporterProvider) {
    return new ProfileModule_ProvideNetworkFactory(module, contextProvider, lifecycleProvider, reporterProvider);
  }
}
