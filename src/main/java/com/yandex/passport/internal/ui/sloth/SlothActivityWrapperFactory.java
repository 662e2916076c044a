/*
 * Dagger factory that wraps the injected Activity in a new ActivityUiHandler. get() asks the
 * provider for the activity on every call and builds a new handler. create is the entry point when
 * a provider is held, and newInstance is the entry point when an Activity is already at hand.
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothActivityWrapperFactory implements Factory<ActivityUiHandler> {
  private final Provider<Activity> activityProvider;

  public SlothActivityWrapperFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityUiHandler get() {
    return newInstance(activityProvider.get());
  }

  public static SlothActivityWrapperFactory create(Provider<Activity> activityProvider) {
    return new SlothActivityWrapperFactory(activityProvider);
  }

  public static ActivityUiHandler newInstance(Activity activity) {
    return new ActivityUiHandler(activity);
  }
}
