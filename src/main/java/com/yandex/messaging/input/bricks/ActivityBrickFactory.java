/*
 * Supplies an UnblockInputView built from the current Activity: each get() fetches the Activity
 * from its provider and constructs a new view, so calls never share an instance.
 */
package com.yandex.messaging.input.bricks;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityBrickFactory implements Factory<UnblockInputView> {
  private final Provider<Activity> activityProvider;

  private ActivityBrickFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public UnblockInputView get() {
    return newInstance(activityProvider.get());
  }

  public static ActivityBrickFactory create(Provider<Activity> activityProvider) {
    return new ActivityBrickFactory(activityProvider);
  }

  public static UnblockInputView newInstance(Activity activity) {
    return new UnblockInputView(activity);
  }
}
