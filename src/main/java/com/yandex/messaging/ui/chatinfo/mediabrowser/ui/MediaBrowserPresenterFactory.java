/*
 * Builds a MediaBrowserAdapter for Dagger. Only the Activity is resolved right away; the other
 * three providers reach the adapter unresolved.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaBrowserPresenterFactory implements Factory<MediaBrowserAdapter> {
  private final Provider<Activity> activityProvider;

  /**
   * A raw Provider with no type argument, so what it yields depends on the caller of create.
   * newInstance names the matching parameter photos.
   */
  private final Provider dataProvider;

  private final Provider filesProvider;

  private final Provider resourcesProvider;

  private MediaBrowserPresenterFactory(Provider<Activity> activityProvider,
      Provider dataProvider,
      Provider filesProvider,
      Provider resourcesProvider) {
    this.activityProvider = activityProvider;
    this.dataProvider = dataProvider;
    this.filesProvider = filesProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MediaBrowserPresenterFactory create(Provider<Activity> activityProvider,
      Provider dataProvider,
      Provider filesProvider,
      Provider resourcesProvider) {
    return new MediaBrowserPresenterFactory(activityProvider, dataProvider, filesProvider, resourcesProvider);
  }

  /**
   * The parameters are typed as javax.inject.Provider, and get passes its dagger.internal.Provider
   * fields straight into them.
   */
  public static MediaBrowserAdapter newInstance(Activity activity,
      javax.inject.Provider photos,
      javax.inject.Provider files,
      javax.inject.Provider resources) {
    return new MediaBrowserAdapter(activity, photos, files, resources);
  }

  @Override
  public MediaBrowserAdapter get() {
    // The remaining providers are handed over as they are, for lazy creation.
    return newInstance(activityProvider.get(), dataProvider, filesProvider, resourcesProvider);
  }
}
