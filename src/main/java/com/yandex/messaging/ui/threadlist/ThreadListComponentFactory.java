/*
 * Creates a ChatRefresher from the current Activity and a lazily resolved dependency whose type is
 * not declared here.
 */
package com.yandex.messaging.ui.threadlist;

import android.app.Activity;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThreadListComponentFactory implements Factory<ChatRefresher> {
  private final Provider<Activity> activityProvider;

  private final Provider lazyProvider;

  private ThreadListComponentFactory(Provider<Activity> activityProvider,
      Provider lazyProvider) {
    this.activityProvider = activityProvider;
    this.lazyProvider = lazyProvider;
  }

  @Override
  public ChatRefresher get() {
    // DoubleCheck.lazy wraps lazyProvider so that its get() runs at most once per Lazy, on first
    // access. A new Lazy is built on each call, so separate ChatRefresher instances never share
    // the cached value.
    return newInstance(activityProvider.get(), DoubleCheck.lazy(lazyProvider));
  }

  public static ThreadListComponentFactory create(Provider<Activity> activityProvider,
      Provider lazyProvider) {
    return new ThreadListComponentFactory(activityProvider, lazyProvider);
  }

  public static ChatRefresher newInstance(Activity activity, Lazy lazy) {
    return new ChatRefresher(activity, lazy);
  }
}
