/*
 * Builds PushService objects from a Context, Passport properties, a PermissionChecker, the
 * experiment flag resolver and a PushManager. The constructor and create only keep the five
 * providers. get resolves them when called and constructs a new PushService each time, and
 * newInstance is the same construction for callers holding resolved objects. Nothing is cached, so
 * scoping is up to whoever wraps this factory.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.permission.PermissionChecker;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushServiceFactory implements Factory<PushService> {
  private final Provider<Context> contextProvider;

  private final Provider<PassportPropertiesImpl> passportPropertiesProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<ExperimentAwareFlagResolver> flagResolverProvider;

  private final Provider<PushManager> pushManagerProvider;

  public PushServiceFactory(Provider<Context> contextProvider,
      Provider<PassportPropertiesImpl> passportPropertiesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider,
      Provider<PushManager> pushManagerProvider) {
    this.contextProvider = contextProvider;
    this.passportPropertiesProvider = passportPropertiesProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.flagResolverProvider = flagResolverProvider;
    this.pushManagerProvider = pushManagerProvider;
  }

  @Override
  public PushService get() {
    // Providers run left to right, Context first and PushManager last. If one throws, those after
    // it are never requested and no PushService is built.
    return newInstance(contextProvider.get(), passportPropertiesProvider.get(), permissionCheckerProvider.get(), flagResolverProvider.get(), pushManagerProvider.get());
  }

  public static PushServiceFactory create(Provider<Context> contextProvider,
      Provider<PassportPropertiesImpl> passportPropertiesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider,
      Provider<PushManager> pushManagerProvider) {
    return new PushServiceFactory(contextProvider, passportPropertiesProvider, permissionCheckerProvider, flagResolverProvider, pushManagerProvider);
  }

  // Hands the five arguments to the PushService constructor in the same order, with no null checks
  // of its own.
  public static PushService newInstance(Context context,
      PassportPropertiesImpl passportProperties, PermissionChecker permissionChecker,
      ExperimentAwareFlagResolver flagResolver, PushManager pushManager) {
    return new PushService(context, passportProperties, permissionChecker, flagResolver, pushManager);
  }
}
