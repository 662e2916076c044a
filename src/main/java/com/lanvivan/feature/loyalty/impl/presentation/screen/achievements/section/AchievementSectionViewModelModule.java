/*
 * Adds AchievementSectionViewModel to a Hilt view-model key set through a Dagger map multibinding,
 * keyed lazily by class.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AchievementSectionViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(AchievementSectionViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideIsEnabled() {
    return true;
  }

  /**
   * Private constructor; the module is reached through its static provider method.
   */
  private AchievementSectionViewModelModule() {
  }
}
