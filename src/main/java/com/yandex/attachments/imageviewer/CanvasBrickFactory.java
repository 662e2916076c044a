/*
 * Dagger factory that builds a new CanvasBrick on every get call. The Activity and FileInfo are
 * taken from their providers straight away, while the third provider is wrapped in a Lazy so that
 * dependency is only obtained when the brick first asks for it.
 */
package com.yandex.attachments.imageviewer;

import android.app.Activity;

import com.yandex.attachments.base.FileInfo;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implementation of the {@link Factory} interface for
 * {@link CanvasBrick} objects.
 */
@SuppressWarnings("all")
public final class CanvasBrickFactory implements Factory<CanvasBrick> {
  private final Provider<Activity> activityProvider;

  /**
   * Raw Provider with no type argument, so the Lazy handed to CanvasBrick is raw as well.
   */
  private final Provider dependencyProvider;

  private final Provider<FileInfo> fileInfoProvider;

  private CanvasBrickFactory(
      Provider<Activity> activityProvider,
      Provider dependencyProvider,
      Provider<FileInfo> fileInfoProvider) {
    this.activityProvider = activityProvider;
    this.dependencyProvider = dependencyProvider;
    this.fileInfoProvider = fileInfoProvider;
  }

  @Override
  public CanvasBrick get() {
    // DoubleCheck.lazy memoizes, so after the first Lazy.get call the brick keeps getting the same
    // dependency instance.
    return newCanvasBrick(
        activityProvider.get(), DoubleCheck.lazy(dependencyProvider), fileInfoProvider.get());
  }

  /**
   * Creates a new instance of {@link CanvasBrickFactory}.
   */
  public static CanvasBrickFactory create(
      Provider<Activity> activityProvider,
      Provider dependencyProvider,
      Provider<FileInfo> fileInfoProvider) {
    // Only stores the providers; nothing is requested from them until get runs.
    return new CanvasBrickFactory(activityProvider, dependencyProvider, fileInfoProvider);
  }

  /**
   * Creates a new {@link CanvasBrick} instance.
   */
  public static CanvasBrick newCanvasBrick(
      Activity activity, Lazy dependencyLazy, FileInfo fileInfo) {
    return new CanvasBrick(activity, dependencyLazy, fileInfo);
  }
}
