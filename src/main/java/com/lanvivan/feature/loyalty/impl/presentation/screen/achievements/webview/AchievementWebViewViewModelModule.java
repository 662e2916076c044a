/*
 * Adds AchievementWebViewViewModel to the Hilt view-model key set via a lazily class-keyed Dagger
 * map entry.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AchievementWebViewViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(AchievementWebViewViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideIsEnabled() {
    return true;
  }

  /**
   * Private constructor; the class is used through its static provider.
   */
  private AchievementWebViewViewModelModule() {
  }
}
