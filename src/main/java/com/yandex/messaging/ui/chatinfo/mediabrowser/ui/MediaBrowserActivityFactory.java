/*
 * Dagger factory that builds a new MediaBrowserView on each get call from the Activity its single
 * provider returns. newInstance builds a view from an Activity already in hand.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaBrowserActivityFactory implements Factory<MediaBrowserView> {
  private final Provider<Activity> activityProvider;

  private MediaBrowserActivityFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MediaBrowserActivityFactory create(Provider<Activity> activityProvider) {
    return new MediaBrowserActivityFactory(activityProvider);
  }

  public static MediaBrowserView newInstance(Activity activity) {
    return new MediaBrowserView(activity);
  }

  @Override
  public MediaBrowserView get() {
    return newInstance(activityProvider.get());
  }
}
