/*
 * Static setters for member injection that each write one dependency straight into a BaseActivity
 * field. The ScreenDelegate factory goes into miniPanelFactory and the NavigatorHolder into
 * navigatorHolder.
 */
package com.lanvivan.architecture.activity;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import destinations.BaseActivityDestinations;

import dagger.MembersInjector;

public abstract class ActivityMembersInjector implements MembersInjector<BaseActivity> {

  public static void injectPresenterFactory(
      BaseActivity instance, ScreenDelegate.ScreenDelegateFactory miniPanelFactory) {
    instance.miniPanelFactory = miniPanelFactory;
  }

  /**
   * Method names do not match the fields they set, so match by parameter type: this one sets
   * navigatorHolder, and injectSettings sets router.
   */
  public static void injectSessionStore(BaseActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectSettings(BaseActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectPlaybackController(BaseActivity instance, PlaybackController sessionHelper) {
    instance.sessionHelper = sessionHelper;
  }

  public static void injectCoordinator(BaseActivity instance, BaseActivityDestinations baseActivityDestinations) {
    instance._baseActivityDestinations = baseActivityDestinations;
  }
}
