package com.lanvivan.app.viewmodels.series;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers the view model's key in Hilt's view model map.
 */
public final class SeriesViewModelModule {
  private SeriesViewModelModule() {
  }

  /**
   * Keyed on FollowSeriesViewModel; the value true is only a placeholder.
   */
  @Provides
  @IntoMap
  @LazyClassKey(FollowSeriesViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
