package com.lanvivan.app.viewmodels.impression;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers the view model's key in Hilt's view model map.
 */
public final class ImpressionThirdViewModelModule {
  private ImpressionThirdViewModelModule() {
  }

  /**
   * Keyed on ImpressionsViewModel, despite this module's name.
   */
  @Provides
  @IntoMap
  @LazyClassKey(ImpressionsViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
