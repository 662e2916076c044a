/*
 * Builds a MediaBrowserController for Dagger by drawing one value from each of six providers and
 * passing them to the controller constructor through newInstance. The controller receives the
 * view, the state holder, the Activity, the adapter, the Router and the MediaBrowserArgs. Whoever
 * configures these providers decides which instances the controller shares with other objects.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui;

import android.app.Activity;

import app.mediabrowser.MediaBrowserArgs;
import app.navigation3.Router;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for MediaBrowserController. Field names do not follow the types; go by each
 * provider's type argument. Argument order must match the presenter constructor.
 */
public final class MediaBrowserFactory implements Factory<MediaBrowserController> {
  private final Provider<MediaBrowserView> viewProvider;

  /**
   * For example, routerProvider yields the MediaBrowserState and stateProvider yields the
   * MediaBrowserAdapter.
   */
  private final Provider<MediaBrowserState> routerProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<MediaBrowserAdapter> stateProvider;

  private final Provider<Router> navigatorProvider;

  /**
   * Yields the MediaBrowserArgs, which newInstance receives under the parameter name listener.
   */
  private final Provider<MediaBrowserArgs> listenerProvider;

  private MediaBrowserFactory(Provider<MediaBrowserView> viewProvider,
      Provider<MediaBrowserState> routerProvider, Provider<Activity> activityProvider,
      Provider<MediaBrowserAdapter> stateProvider, Provider<Router> navigatorProvider,
      Provider<MediaBrowserArgs> listenerProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.activityProvider = activityProvider;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MediaBrowserFactory create(Provider<MediaBrowserView> viewProvider,
      Provider<MediaBrowserState> routerProvider, Provider<Activity> activityProvider,
      Provider<MediaBrowserAdapter> stateProvider, Provider<Router> navigatorProvider,
      Provider<MediaBrowserArgs> listenerProvider) {
    return new MediaBrowserFactory(viewProvider, routerProvider, activityProvider, stateProvider, navigatorProvider, listenerProvider);
  }

  public static MediaBrowserController newInstance(MediaBrowserView view, MediaBrowserState router,
      Activity activity, MediaBrowserAdapter adapter, Router navigator,
      MediaBrowserArgs listener) {
    return new MediaBrowserController(view, router, activity, adapter, navigator, listener);
  }

  @Override
  public MediaBrowserController get() {
    // The six providers are called left to right on each get, and each call produces a new
    // controller.
    return newInstance(viewProvider.get(), routerProvider.get(), activityProvider.get(), stateProvider.get(), navigatorProvider.get(), listenerProvider.get());
  }
}
