/*
 * Builds a BannerVisibilityController for Dagger from six providers: a LifecycleDispatcher, a
 * ScopeProvider, the ExperimentConfig, SharedPreferences, a Looper and OrganizationPrefs. The
 * private constructor only stores the providers, and nothing is resolved until get runs. get pulls
 * one value from each provider and forwards them through newInstance in constructor order.
 * newInstance is public, so the controller can also be built from values already in hand.
 */
package com.yandex.messaging.ui.chatlist.banner;

import android.content.SharedPreferences;
import android.os.Looper;

import app.factories.ScopeProvider;
import app.organization.OrganizationPrefs;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class BannerControllerFactory implements Factory<BannerVisibilityController> {
  private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider;

  private final Provider<ScopeProvider> scopeProviderProvider;

  private final Provider<ExperimentConfig> experimentConfigProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * This provider's value reaches newInstance under the parameter name mainLooper. The factory
   * itself does not check which Looper it is.
   */
  private final Provider<Looper> looperProvider;

  private final Provider<OrganizationPrefs> organizationPrefsProvider;

  private BannerControllerFactory(Provider<LifecycleDispatcher> lifecycleDispatcherProvider,
      Provider<ScopeProvider> scopeProviderProvider,
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Looper> looperProvider,
      Provider<OrganizationPrefs> organizationPrefsProvider) {
    this.lifecycleDispatcherProvider = lifecycleDispatcherProvider;
    this.scopeProviderProvider = scopeProviderProvider;
    this.experimentConfigProvider = experimentConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.looperProvider = looperProvider;
    this.organizationPrefsProvider = organizationPrefsProvider;
  }

  public static BannerControllerFactory create(
      Provider<LifecycleDispatcher> lifecycleDispatcherProvider,
      Provider<ScopeProvider> scopeProviderProvider,
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Looper> looperProvider,
      Provider<OrganizationPrefs> organizationPrefsProvider) {
    return new BannerControllerFactory(lifecycleDispatcherProvider, scopeProviderProvider, experimentConfigProvider, preferencesProvider, looperProvider, organizationPrefsProvider);
  }

  public static BannerVisibilityController newInstance(LifecycleDispatcher lifecycleDispatcher,
      ScopeProvider scopeProvider, ExperimentConfig experimentConfig,
      SharedPreferences preferences, Looper mainLooper, OrganizationPrefs organizationPrefs) {
    // Every parameter type differs, so a wrong argument order here fails to compile instead of,
    // say, passing the Looper where SharedPreferences belong.
    return new BannerVisibilityController(lifecycleDispatcher, scopeProvider, experimentConfig, preferences, mainLooper, organizationPrefs);
  }

  @Override
  public BannerVisibilityController get() {
    // A new controller is built on every call, with the providers asked left to right.
    return newInstance(lifecycleDispatcherProvider.get(), scopeProviderProvider.get(), experimentConfigProvider.get(), preferencesProvider.get(), looperProvider.get(), organizationPrefsProvider.get());
  }
}
