package com.lanvivan.architecture.activity;

import destinations.BaseActivityDestinations;

import dagger.MembersInjector;

/**
 * Static setters Hilt uses to fill BaseActivity fields; each just assigns the given object.
 */
public abstract class ActivityMembersInjector implements MembersInjector<BaseActivity> {

  /**
   * Despite the method name, this sets miniPanelFactory.
   */
  public static void injectPresenterFactory(
      BaseActivity instance, ScreenDelegate.ScreenDelegateFactory miniPanelFactory) {
    instance.miniPanelFactory = miniPanelFactory;
  }

  public static void injectSessionStore(BaseActivity instance, ei.j_2 navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectSettings(BaseActivity instance, ei.p_2 router) {
    instance.router = router;
  }

  public static void injectPlaybackController(BaseActivity instance, PlaybackController sessionHelper) {
    instance.sessionHelper = sessionHelper;
  }

  public static void injectCoordinator(BaseActivity instance, BaseActivityDestinations baseActivityDestinations) {
    instance.baseActivityDestinations = baseActivityDestinations;
  }
}
