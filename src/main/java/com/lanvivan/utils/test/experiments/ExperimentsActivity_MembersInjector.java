/*
 * Fills an ExperimentsActivity's injected members from six Dagger providers. The constructor or
 * the static create factory stores the providers, and each injectMembers call then pulls one value
 * from every provider. Five of those values go to static methods of ActivityMembersInjector, which
 * handles the base-activity members. The sixth is written straight into the activity's
 * experimentsManager field.
 */
package com.lanvivan.utils.test.experiments;

import com.lanvivan.architecture.activity.ActivityMembersInjector;
import com.lanvivan.architecture.activity.PlaybackController;
import com.lanvivan.architecture.activity.ScreenDelegate;
import com.lanvivan.core.domain.experiments.ExperimentsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import destinations.BaseActivityDestinations;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ExperimentsActivity_MembersInjector implements MembersInjector<ExperimentsActivity> {
  /**
   * The provider fields are final and set only in the constructor. Values are requested from them
   * inside injectMembers, not when the injector is built.
   */
  private final Provider<ScreenDelegate.ScreenDelegateFactory> miniPlayerFactoryProvider;

  private final Provider<PlaybackController> sessionHelperProvider;

  private final Provider<BaseActivityDestinations> _baseActivityDestinationsProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Router> routerProvider;

  private final Provider<ExperimentsManager> experimentsManagerProvider;

  public ExperimentsActivity_MembersInjector(
      Provider<ScreenDelegate.ScreenDelegateFactory> miniPlayerFactoryProvider,
      Provider<PlaybackController> sessionHelperProvider,
      Provider<BaseActivityDestinations> _baseActivityDestinationsProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Router> routerProvider,
      Provider<ExperimentsManager> experimentsManagerProvider) {
    this.miniPlayerFactoryProvider = miniPlayerFactoryProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this._baseActivityDestinationsProvider = _baseActivityDestinationsProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.routerProvider = routerProvider;
    this.experimentsManagerProvider = experimentsManagerProvider;
  }

  /**
   * Static factory that does the same work as the constructor and returns the injector typed as
   * Dagger's MembersInjector interface.
   */
  public static MembersInjector<ExperimentsActivity> create(
      Provider<ScreenDelegate.ScreenDelegateFactory> miniPlayerFactoryProvider,
      Provider<PlaybackController> sessionHelperProvider,
      Provider<BaseActivityDestinations> _baseActivityDestinationsProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Router> routerProvider,
      Provider<ExperimentsManager> experimentsManagerProvider) {
    return new ExperimentsActivity_MembersInjector(miniPlayerFactoryProvider, sessionHelperProvider, _baseActivityDestinationsProvider, navigatorHolderProvider, routerProvider, experimentsManagerProvider);
  }

  @Override
  public void injectMembers(ExperimentsActivity instance) {
    // Provider names do not match the receiving method names. For example, the
    // ScreenDelegateFactory goes to injectPresenterFactory, the NavigatorHolder to
    // injectSessionStore and the Router to injectSettings.
    ActivityMembersInjector.injectPresenterFactory(instance, miniPlayerFactoryProvider.get());
    ActivityMembersInjector.injectPlaybackController(instance, sessionHelperProvider.get());
    ActivityMembersInjector.injectCoordinator(instance, _baseActivityDestinationsProvider.get());
    ActivityMembersInjector.injectSessionStore(instance, navigatorHolderProvider.get());
    ActivityMembersInjector.injectSettings(instance, routerProvider.get());
    // The experiments manager is injected last, after the five base-activity members.
    injectExperimentsManager(instance, experimentsManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. The method assigns that
   * field directly, so the field must be reachable from this package.
   */
  @InjectedFieldSignature("com.lanvivan.utils.test.experiments.ExperimentsActivity.experimentsManager")
  public static void injectExperimentsManager(ExperimentsActivity instance,
      ExperimentsManager experimentsManager) {
    instance.experimentsManager = experimentsManager;
  }
}
