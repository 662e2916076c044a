package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that builds a MenuWishHandler bound to the current Activity.
 */
public final class MenuWishHandlerFactory implements Factory<MenuWishHandler> {
  private final Provider<Activity> activityProvider;

  public MenuWishHandlerFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MenuWishHandlerFactory create(Provider<Activity> activityProvider) {
    return new MenuWishHandlerFactory(activityProvider);
  }

  public static MenuWishHandler newInstance(Activity activity) {
    return new MenuWishHandler(activity);
  }

  /**
   * Each call makes a new handler with the activity from the provider.
   */
  @Override
  public MenuWishHandler get() {
    return newInstance(activityProvider.get());
  }
}
