/*
 * Dagger-style factory for LoadingTextPainter that holds providers for the activity, typeface
 * provider and view invalidator, and resolves all three on each get before calling the constructor
 * through newInstance.
 */
package com.yandex.messaging.internal.view.timeline;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;
import font.TypefaceProvider;

public final class LoadingTextPainterFactory implements Factory<LoadingTextPainter> {
  private final Provider<Activity> activityProvider;

  private final Provider<TypefaceProvider> typefaceProvider;

  private final Provider<ViewInvalidator> invalidatorProvider;

  private LoadingTextPainterFactory(Provider<Activity> activityProvider,
      Provider<TypefaceProvider> typefaceProvider,
      Provider<ViewInvalidator> invalidatorProvider) {
    this.activityProvider = activityProvider;
    this.typefaceProvider = typefaceProvider;
    this.invalidatorProvider = invalidatorProvider;
  }

  public static LoadingTextPainterFactory create(Provider<Activity> activityProvider,
      Provider<TypefaceProvider> typefaceProvider,
      Provider<ViewInvalidator> invalidatorProvider) {
    return new LoadingTextPainterFactory(activityProvider, typefaceProvider, invalidatorProvider);
  }

  /**
   * Usable without a factory instance when the three values are already at hand.
   */
  public static LoadingTextPainter newInstance(Activity activity, TypefaceProvider typefaceProvider,
      ViewInvalidator invalidator) {
    return new LoadingTextPainter(activity, typefaceProvider, invalidator);
  }

  @Override
  public LoadingTextPainter get() {
    // Each call builds a separate painter with its own animator; whether the invalidator is shared
    // depends on what invalidatorProvider returns.
    return newInstance(activityProvider.get(), typefaceProvider.get(), invalidatorProvider.get());
  }
}
