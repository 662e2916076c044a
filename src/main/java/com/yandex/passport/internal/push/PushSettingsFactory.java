/*
 * Builds a PushIntentProvider from a Context, AppInfo2, an AppMetricaIdentifiersLoader and the
 * experiment flag resolver. The providers are stored and read only inside get, which constructs a
 * new PushIntentProvider on every call. newInstance performs the same construction for callers
 * that already hold the four objects, and create is a static alias of the constructor.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader;
import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushSettingsFactory implements Factory<PushIntentProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo2> appInfo2Provider;

  private final Provider<AppMetricaIdentifiersLoader> appMetricaIdentifiersLoaderProvider;

  private final Provider<ExperimentAwareFlagResolver> flagResolverProvider;

  public PushSettingsFactory(Provider<Context> contextProvider,
      Provider<AppInfo2> appInfo2Provider,
      Provider<AppMetricaIdentifiersLoader> appMetricaIdentifiersLoaderProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider) {
    this.contextProvider = contextProvider;
    this.appInfo2Provider = appInfo2Provider;
    this.appMetricaIdentifiersLoaderProvider = appMetricaIdentifiersLoaderProvider;
    this.flagResolverProvider = flagResolverProvider;
  }

  @Override
  public PushIntentProvider get() {
    // Left-to-right evaluation resolves the Context, AppInfo2, the identifiers loader and the flag
    // resolver in that order. A failure in one skips the rest, and nothing is returned.
    return newInstance(contextProvider.get(), appInfo2Provider.get(), appMetricaIdentifiersLoaderProvider.get(), flagResolverProvider.get());
  }

  public static PushSettingsFactory create(Provider<Context> contextProvider,
      Provider<AppInfo2> appInfo2Provider,
      Provider<AppMetricaIdentifiersLoader> appMetricaIdentifiersLoaderProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider) {
    return new PushSettingsFactory(contextProvider, appInfo2Provider, appMetricaIdentifiersLoaderProvider, flagResolverProvider);
  }

  // Passes the four values to the PushIntentProvider constructor unchanged, without caching or
  // checks.
  public static PushIntentProvider newInstance(Context context, AppInfo2 appInfo2,
      AppMetricaIdentifiersLoader appMetricaIdentifiersLoader,
      ExperimentAwareFlagResolver flagResolver) {
    return new PushIntentProvider(context, appInfo2, appMetricaIdentifiersLoader, flagResolver);
  }
}
