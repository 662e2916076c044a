package com.lanvivan.app.viewmodels.impression;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers the view model's key in Hilt's view model map.
 */
public final class ImpressionViewModelModule {
  private ImpressionViewModelModule() {
  }

  /**
   * Map key marking this view model as injectable; the value true is only a placeholder.
   */
  @Provides
  @IntoMap
  @LazyClassKey(ImpressionViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
