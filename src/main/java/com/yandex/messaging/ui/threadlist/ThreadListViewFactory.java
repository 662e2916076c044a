/*
 * Builds a ThreadListDecoration from five providers: the Activity, an AuthorBadgeDecoration,
 * TimelineBackgroundDrawables, a Router and a TimelineOffsetCalculator. create stores the
 * providers. Every get() resolves all five in constructor order and calls newInstance, which
 * constructs the decoration, so each call yields a new object built from whatever the providers
 * return.
 */
package com.yandex.messaging.ui.threadlist;

import android.app.Activity;

import com.yandex.messaging.internal.view.timeline.TimelineOffsetCalculator;
import com.yandex.messaging.internal.view.timeline.AuthorBadgeDecoration;
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation3.Router;

public final class ThreadListViewFactory implements Factory<ThreadListDecoration> {
  private final Provider<Activity> activityProvider;

  /**
   * Holds the AuthorBadgeDecoration, which is passed as the second constructor argument.
   */
  private final Provider<AuthorBadgeDecoration> builderProvider;

  private final Provider<TimelineBackgroundDrawables> timelineProvider;

  /**
   * Holds the Router, which is passed as the fourth constructor argument.
   */
  private final Provider<Router> userProvider;

  /**
   * Holds the TimelineOffsetCalculator, which is passed as the last constructor argument.
   */
  private final Provider<TimelineOffsetCalculator> stateProvider;

  private ThreadListViewFactory(Provider<Activity> activityProvider,
      Provider<AuthorBadgeDecoration> builderProvider,
      Provider<TimelineBackgroundDrawables> timelineProvider, Provider<Router> userProvider,
      Provider<TimelineOffsetCalculator> stateProvider) {
    this.activityProvider = activityProvider;
    this.builderProvider = builderProvider;
    this.timelineProvider = timelineProvider;
    this.userProvider = userProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ThreadListDecoration get() {
    // If any provider throws, the providers after it are not called and no ThreadListDecoration is
    // built.
    return newInstance(activityProvider.get(), builderProvider.get(), timelineProvider.get(), userProvider.get(), stateProvider.get());
  }

  public static ThreadListViewFactory create(Provider<Activity> activityProvider,
      Provider<AuthorBadgeDecoration> builderProvider,
      Provider<TimelineBackgroundDrawables> timelineProvider, Provider<Router> userProvider,
      Provider<TimelineOffsetCalculator> stateProvider) {
    return new ThreadListViewFactory(activityProvider, builderProvider, timelineProvider, userProvider, stateProvider);
  }

  public static ThreadListDecoration newInstance(Activity activity, AuthorBadgeDecoration builder,
      TimelineBackgroundDrawables timeline, Router user,
      TimelineOffsetCalculator state) {
    return new ThreadListDecoration(activity, builder, timeline, user, state);
  }
}
