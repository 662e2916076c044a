/*
 * Builds ShareManager objects for Dagger. The factory keeps one provider for each of the five
 * constructor dependencies, and create only stores them, so nothing is resolved yet. Each get()
 * call pulls one value from every provider and passes them in a fixed order to newInstance, which
 * calls the ShareManager constructor. Dependencies are therefore only built when a ShareManager is
 * actually requested.
 */
package com.lanvivan.utils.sharing;

import restriction.ChildContentRestrictionManager;

import endpoints.WebEndpointProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import apps.AppPackages;

import destinations.Destinations;

import navigation.Router;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShareManager_Factory implements Factory<ShareManager> {
  /**
   * Providers are stored rather than their values, so building the dependencies waits until each
   * get() call.
   */
  private final Provider<WebEndpointProvider> webEndpointProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Destinations> destinationsProvider;

  private final Provider<ChildContentRestrictionManager> childContentRestrictionManagerProvider;

  private final Provider<AppPackages> appPackagesProvider;

  public ShareManager_Factory(Provider<WebEndpointProvider> webEndpointProvider,
      Provider<Router> routerProvider, Provider<Destinations> destinationsProvider,
      Provider<ChildContentRestrictionManager> childContentRestrictionManagerProvider,
      Provider<AppPackages> appPackagesProvider) {
    this.webEndpointProvider = webEndpointProvider;
    this.routerProvider = routerProvider;
    this.destinationsProvider = destinationsProvider;
    this.childContentRestrictionManagerProvider = childContentRestrictionManagerProvider;
    this.appPackagesProvider = appPackagesProvider;
  }

  @Override
  public ShareManager get() {
    // Every call resolves all five providers again; whether two ShareManagers share a dependency
    // depends on how that binding is scoped, not on this factory.
    return newInstance(webEndpointProvider.get(), routerProvider.get(), destinationsProvider.get(), childContentRestrictionManagerProvider.get(), appPackagesProvider.get());
  }

  public static ShareManager_Factory create(Provider<WebEndpointProvider> webEndpointProvider,
      Provider<Router> routerProvider, Provider<Destinations> destinationsProvider,
      Provider<ChildContentRestrictionManager> childContentRestrictionManagerProvider,
      Provider<AppPackages> appPackagesProvider) {
    return new ShareManager_Factory(webEndpointProvider, routerProvider, destinationsProvider, childContentRestrictionManagerProvider, appPackagesProvider);
  }

  /**
   * Argument order must match the ShareManager constructor: endpoints, router, destinations,
   * restriction manager, then app packages; callers holding real values can use it without any
   * providers.
   */
  public static ShareManager newInstance(WebEndpointProvider webEndpointProvider, Router router,
      Destinations destinations, ChildContentRestrictionManager childContentRestrictionManager,
      AppPackages appPackages) {
    return new ShareManager(webEndpointProvider, router, destinations, childContentRestrictionManager, appPackages);
  }
}
