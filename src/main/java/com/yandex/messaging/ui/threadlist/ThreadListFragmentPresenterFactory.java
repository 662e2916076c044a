/*
 * Builds a new ThreadListBrick from the current Activity on each get(). The Activity is the only
 * input, and newInstance lets callers construct a brick directly without a provider.
 */
package com.yandex.messaging.ui.threadlist;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThreadListFragmentPresenterFactory implements Factory<ThreadListBrick> {
  private final Provider<Activity> activityProvider;

  private ThreadListFragmentPresenterFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ThreadListBrick get() {
    return newInstance(activityProvider.get());
  }

  public static ThreadListFragmentPresenterFactory create(
      Provider<Activity> activityProvider) {
    return new ThreadListFragmentPresenterFactory(activityProvider);
  }

  public static ThreadListBrick newInstance(Activity activity) {
    return new ThreadListBrick(activity);
  }
}
