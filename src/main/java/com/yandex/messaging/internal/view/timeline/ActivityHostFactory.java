/*
 * Dagger factory that builds an ActivityTimelineHost from the Activity its provider supplies. get
 * reads the provider on every call and hands the value to newInstance, so nothing is cached here.
 */
package com.yandex.messaging.internal.view.timeline;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityHostFactory implements Factory<ActivityTimelineHost> {
  private final Provider<Activity> activityProvider;

  private ActivityHostFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityTimelineHost get() {
    return newInstance(activityProvider.get());
  }

  public static ActivityHostFactory create(Provider<Activity> activityProvider) {
    return new ActivityHostFactory(activityProvider);
  }

  /**
   * Static entry point for callers that already hold an Activity and need no provider.
   */
  public static ActivityTimelineHost newInstance(Activity activity) {
    return new ActivityTimelineHost(activity);
  }
}
