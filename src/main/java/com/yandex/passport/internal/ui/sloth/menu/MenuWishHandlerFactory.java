/*
 * Creates a SlothUiWishConsumer around an Activity obtained from a Provider. The static
 * newInstance takes the Activity directly.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import com.yandex.passport.internal.ui.sloth.SlothUiWishConsumer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that builds the menu's wish handler (the sloth screens' SlothUiWishConsumer) bound to the
 * current Activity.
 */
public final class MenuWishHandlerFactory implements Factory<SlothUiWishConsumer> {
  private final Provider<Activity> activityProvider;

  public MenuWishHandlerFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MenuWishHandlerFactory create(Provider<Activity> activityProvider) {
    return new MenuWishHandlerFactory(activityProvider);
  }

  public static SlothUiWishConsumer newInstance(Activity activity) {
    return new SlothUiWishConsumer(activity);
  }

  @Override
  public SlothUiWishConsumer get() {
    // The Activity is looked up at call time, so a consumer built here gets whatever Activity the
    // provider returns then, not one captured when this factory was created.
    return newInstance(activityProvider.get());
  }
}
