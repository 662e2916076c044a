/*
 * Adds GoalViewModel to the Hilt view-model key set through a Dagger map entry keyed lazily by
 * class.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GoalViewModelModule {
  /**
   * Private constructor; only the static provider is used.
   */
  private GoalViewModelModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(GoalViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideIsEnabled() {
    return true;
  }
}
