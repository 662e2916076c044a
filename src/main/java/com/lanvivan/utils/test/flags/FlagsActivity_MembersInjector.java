/*
 * Fills a FlagsActivity's injected fields from six Providers held since construction. The first
 * five values go to the base activity's fields through ActivityInjector's static setters, and the
 * sixth, the FlagsManager, is assigned directly through injectFlagsManager. Each Provider is
 * queried once per injectMembers call, so whether instances are shared depends on how each binding
 * is scoped.
 */
package com.lanvivan.utils.test.flags;

import com.lanvivan.architecture.activity.ActivityInjector;
import com.lanvivan.architecture.activity.MiniPlayer;
import com.lanvivan.architecture.activity.SessionHelper;
import com.lanvivan.core.domain.flags.FlagsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import destinations.ActivityDestinations;

import navigation.NavigatorHolder;
import navigation.Router;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FlagsActivity_MembersInjector implements MembersInjector<FlagsActivity> {
  // Providers are resolved lazily: nothing is fetched until injectMembers runs, so constructing
  // this injector creates no dependencies.
  private final Provider<MiniPlayer.Factory> miniPlayerFactoryProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<ActivityDestinations> _baseActivityDestinationsProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Router> routerProvider;

  private final Provider<FlagsManager> flagsManagerProvider;

  public FlagsActivity_MembersInjector(Provider<MiniPlayer.Factory> miniPlayerFactoryProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<ActivityDestinations> _baseActivityDestinationsProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Router> routerProvider,
      Provider<FlagsManager> flagsManagerProvider) {
    this.miniPlayerFactoryProvider = miniPlayerFactoryProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this._baseActivityDestinationsProvider = _baseActivityDestinationsProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.routerProvider = routerProvider;
    this.flagsManagerProvider = flagsManagerProvider;
  }

  // Static factory that only forwards its six Providers, in the same order, to the constructor.
  public static MembersInjector<FlagsActivity> create(
      Provider<MiniPlayer.Factory> miniPlayerFactoryProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<ActivityDestinations> _baseActivityDestinationsProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Router> routerProvider,
      Provider<FlagsManager> flagsManagerProvider) {
    return new FlagsActivity_MembersInjector(miniPlayerFactoryProvider, sessionHelperProvider, _baseActivityDestinationsProvider, navigatorHolderProvider, routerProvider, flagsManagerProvider);
  }

  @Override
  public void injectMembers(FlagsActivity instance) {
    // Inherited members are set before the subclass's own field, so flagsManager is the last field
    // written; an exception from any get() leaves later fields unset.
    ActivityInjector.injectMiniPlayerFactory(instance, miniPlayerFactoryProvider.get());
    ActivityInjector.injectSessionHelper(instance, sessionHelperProvider.get());
    ActivityInjector.injectBaseActivityDestinations(instance, _baseActivityDestinationsProvider.get());
    ActivityInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
    ActivityInjector.injectRouter(instance, routerProvider.get());
    injectFlagsManager(instance, flagsManagerProvider.get());
  }

  // Public and static, so it can be called without an injector instance; the annotation names the
  // field it writes.
  @InjectedFieldSignature("com.lanvivan.utils.test.flags.FlagsActivity.flagsManager")
  public static void injectFlagsManager(FlagsActivity instance, FlagsManager flagsManager) {
    // Direct assignment needs flagsManager to be non-private and visible from this package; no
    // null check is made.
    instance.flagsManager = flagsManager;
  }
}
